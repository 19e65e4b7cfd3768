/*
 * Loads one page of the scanning session by the id in its arguments and shows its filtered or
 * unfiltered image, chosen by the session's analysis mode. The quality verdict is fixed once, at
 * construction, from the page's stored quality. Retake and accept both pass the page id back to
 * the session in a coroutine, guarded by the shared progress flag.
 */
package io.gallero.sdk.ui_v2.document.screen.acknowledgement

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.analytics.IGalleroAnalyticsTracker
import io.gallero.sdk.docprocessing.Page
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.document.configuration.AcknowledgementScreenConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentAnalysisMode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the acknowledgement screen: shows the snapped page, tells whether its quality is
 * below the minimum, and retakes or keeps it.
 */
internal class AcknowledgementViewModel(
    private val analyticsTracker: IGalleroAnalyticsTracker,
    val config: AcknowledgementScreenConfiguration,
    val bottomBarBackground: GalleroColor,
    val topBarBackground: GalleroColor,
    private val scanSession: IAcknowledgementViewModel,
    private val backgroundDispatcher: CoroutineContext,
    arguments: Bundle
) : ViewModel() {

    private val pageId: String? = arguments.getString("pageIdArg")

    /**
     * Null when the argument is absent or the document has no page with that id; then the image
     * stays null and isBadQuality is true.
     */
    private val page: Page? = pageId?.let { scanSession.document.pageWithId(it) }

    /** The page image that the analysis mode names. */
    val imageState = MutableStateFlow<Bitmap?>(null)

    /** A page of unknown quality (e.g. not analyzed) counts as below the minimum. */
    val isBadQuality: Boolean = page?.documentQuality.let { it == null || it < config.minimumQuality }

    /** True while the page is being handed on, so a second tap does nothing. */
    val progress = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // The bitmap is fetched on backgroundDispatcher and published on the view model's
            // scope; with no page the flow is set to null again.
            imageState.value = withContext(backgroundDispatcher) {
                page?.let {
                    if (scanSession.documentAnalysisMode == DocumentAnalysisMode.FILTERED_DOCUMENT) it.documentImage
                    else it.unfilteredDocumentImage
                }
            }
        }
    }

    /** The page is removed and the camera opens again. */
    fun onRetake() {
        val id = pageId ?: return
        // Retake and accept share this flag and nothing here clears it, so whichever tap comes
        // first blocks every later one.
        if (progress.value) return
        progress.value = true
        viewModelScope.launch { scanSession.acknowledgementRetakePage(id) }
    }

    /** The page is kept and the session goes on. */
    fun onAccept() {
        val id = pageId ?: return
        if (progress.value) return
        progress.value = true
        viewModelScope.launch { scanSession.acknowledgementUseCurrentPage(id) }
    }
}
