/*
 * Drives a page-review screen. Views call onUiAction, which emits into uiActions; the collector
 * started in init passes those actions through throttleFirst(300) and routes each one. Zoom,
 * paging and back update local state flows, while add, retake, crop, delete, submit and the
 * toolbar menu are handed to scanSession. The page list comes from scanSession's document, the
 * visibility flags are derived from zoomedPage and pages, and the starting index is chosen once,
 * during construction.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.core.ImageRotation
import io.gallero.sdk.docprocessing.Page
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.utils.throttleFirst
import io.gallero.sdk.ui_v2.document.configuration.ReviewScreenConfiguration
import io.gallero.sdk.ui_v2.document.screen.ProgressType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal class ReviewViewModel(
        val config: ReviewScreenConfiguration,
        val pagesLimit: Int,
        val scanSession: IReviewViewModel,
        val bottomBarBackground: GalleroColor,
        val topBarBackground: GalleroColor,
        val backgroundDispatcher: CoroutineContext,
        val fileIOProcessor: FileIOProcessor,
        arguments: Bundle
) : ViewModel() {

    /**
     * Has no replay, so actions reach only the collector started in init.
     */
    private val uiActions = MutableSharedFlow<ReviewUiAction>()

    private val pageId: String? = arguments.getString("pageIdArg")

    val zoomedPage = MutableStateFlow<Page?>(null)

    val pages: StateFlow<List<Page>> = scanSession.document.pagesFlow

    val pagesCount: Int
        get() = pages.value.size

    /**
     * Evaluated during construction, so pageId and pages must be declared above this line.
     */
    val currentPageIndex = MutableStateFlow(getInitialPageIndex())

    /**
     * Needs a non-empty page list and an index inside its bounds.
     */
    private val currentPage: Page
        get() = pages.value[currentPageIndex.value]

    val pagerVisible = zoomedPage.map { it == null }
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * With no zoom, 3 pages and pagesLimit 5 this is true; with pagesLimit 1 it is false. The
     * initial value checks only the page count, until the combined flows emit.
     */
    val moreButtonVisible = combine(zoomedPage.map { it == null }, pages.map { it.size > 1 }) { zoomNull, morePagesThanOne -> zoomNull && morePagesThanOne && pagesLimit > 1 }
            .stateIn(viewModelScope, SharingStarted.Eagerly, pagesCount > 1)

    val progressShowing = scanSession.progressShowing

    val rotatePageOnView = MutableSharedFlow<Unit>()

    fun onUiAction(action: ReviewUiAction) {
        viewModelScope.launch {
            uiActions.emit(action)
        }
    }

    init {

        // Index changes, zoom and paging only set state, while the remaining actions suspend in
        // scanSession calls.
        uiActions.throttleFirst(300).onEach { action ->
            when (action) {
                is ReviewUiAction.CurrentPageChanged -> currentPageIndex.value = action.index
                ReviewUiAction.AddClick -> onAddClicked()
                ReviewUiAction.RetakeClick -> onRetakeClicked()
                ReviewUiAction.CroppingClick -> onCroppingClicked()
                ReviewUiAction.RotateClick -> onRotateClicked()
                ReviewUiAction.DeleteClick -> onDeleteClicked()
                ReviewUiAction.SubmitClick -> onSubmitClicked()
                ReviewUiAction.GoPreviousPage -> onGoLeftPage()
                ReviewUiAction.GoNextPage -> onGoRightPage()
                ReviewUiAction.GoBack -> goBack()
                ReviewUiAction.PageZoomClick -> onPageZoomClicked()
                ReviewUiAction.ZoomCloseClick -> onZoomCloseClicked()
                ReviewUiAction.ToolbarMoreMenuDeleteAll -> scanSession.reviewShowDeleteAllDialog()
                ReviewUiAction.ToolbarMoreMenuReorder -> scanSession.reviewNavigateReorder()
            }
        }.launchIn(viewModelScope)

    }

    /**
     * Back closes the zoomed view first and leaves the screen only when nothing is zoomed.
     */
    private fun goBack() {
        if (zoomedPage.value != null) {
            zoomedPage.value = null
        } else scanSession.goBack()
    }

    private fun onGoLeftPage() {
        // The index stops at 0 instead of going negative.
        currentPageIndex.value = (currentPageIndex.value - 1).coerceAtLeast(0)
    }

    private fun onGoRightPage() {
        // With 3 pages, going right from index 2 leaves the index at 2.
        currentPageIndex.value = (currentPageIndex.value + 1).coerceAtMost(pages.value.lastIndex)
    }

    private fun onPageZoomClicked() {
        zoomedPage.value = currentPage
    }

    private fun onZoomCloseClicked() {
        zoomedPage.value = null
    }

    private suspend fun onAddClicked() {
        scanSession.reviewAddPage(currentPage.uuid)
    }

    private suspend fun onRetakeClicked() {
        scanSession.reviewRetakePage(currentPage.uuid)
    }

    private suspend fun onCroppingClicked() {
        scanSession.reviewNavigatePageCrop(currentPage.uuid)
    }

    /**
     * A progress indicator stays up while rotation is set on backgroundDispatcher through
     * document.pages, and is hidden after the preview update.
     */
    private suspend fun onRotateClicked() {
        scanSession.showProgress(ProgressType.ReviewRotate)
        withContext(backgroundDispatcher) {
            scanSession.document.pages[currentPageIndex.value].apply {
                rotation = ImageRotation.CLOCKWISE_90
            }
        }
        // Tells the view to rotate the shown page before the preview is updated.
        rotatePageOnView.emit(Unit)
        scanSession.updateCurrentPreview()
        scanSession.hideProgress()
    }

    private suspend fun onDeleteClicked() {
        scanSession.reviewShowDeletePageDialog(currentPage.uuid)
    }

    private suspend fun onSubmitClicked() {
        scanSession.reviewSubmitDocument()
    }

    /**
     * With pageId "b" and pages [a, b, c] the index is 1, and an unknown id falls back to 0.
     * Without a pageId, showLastPageWhenAdding with 3 pages gives 2, and a single page gives 0.
     */
    private fun getInitialPageIndex(): Int {
        return when {
            pageId != null -> {
                val pageIndex = pages.value.run {
                    indexOfFirst { it.uuid == pageId }
                }
                if (pageIndex == -1) 0 else pageIndex
            }
            config.showLastPageWhenAdding && pages.value.size > 1 -> pages.value.lastIndex
            else -> 0
        }
    }

}
