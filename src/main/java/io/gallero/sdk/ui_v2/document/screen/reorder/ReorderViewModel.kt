/*
 * Mirrors the session's pages as a StateFlow of id/preview pairs, moves entries as the user drags
 * them, and on save writes the new id order back only if it differs, then navigates back.
 */
package io.gallero.sdk.ui_v2.document.screen.reorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.document.configuration.ReorderPagesScreenConfiguration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ReorderViewModel(
    val config: ReorderPagesScreenConfiguration,
    val bottomBarBackground: GalleroColor,
    val topBarBackground: GalleroColor,
    private val cameraSession: IReorderViewModel,
    private val backgroundDispatcher: CoroutineContext
) : ViewModel() {

    /**
     * Captured once at construction, so dragging pages back to their starting order skips the
     * save.
     */
    private val originalOrderedIds = cameraSession.document.pageIds()

    val pages = MutableStateFlow(
        cameraSession.document.pages.map {
            ReorderedPage(
                id = it.uuid,
                imageUrl = it.documentPreviewFileUri
            )
        }
    )

    private val newOrderedIds: List<String>
        get() = pages.value.map { it.id }

    fun onPagePositionChanged(oldPosition: Int, newPosition: Int) {
        // Ignore invalid positions. Only keep valid reorder positions.
        if (oldPosition == -1 || newPosition == -1) return

        val modifiedList = pages.value.toMutableList()
        // Example: moving 0 to 2 in [A,B,C] removes A to give [B,C], then inserts it at index 2,
        // giving [B,C,A].
        val page = modifiedList[oldPosition]

        modifiedList.remove(page)
        modifiedList.add(newPosition, page)

        pages.value = modifiedList.toList()
    }

    fun onSave() {
        viewModelScope.launch(backgroundDispatcher) {
            if (originalOrderedIds != newOrderedIds) {
                cameraSession.saveNewOrderedPages(newOrderedIds)
            }

            cameraSession.goBack()
        }
    }

}
