package io.gallero.sdk.ui_v2.document.screen

import kotlinx.coroutines.withContext

/**
 * Delete page, and if that results in no pages anymore, goBack()
 */
internal suspend fun DocumentScannerHostViewModel.deletePageAndCheckEmpty(pageId: String) {
    // Removal runs on the caller's context; only navigation switches to mainDispatcher.
    document.removePage(pageId)
    // Checked after removal, so deleting the last page goes back, while remaining pages keep the
    // screen open.
    if (document.pages.isEmpty()) {
        withContext(mainDispatcher) {
            goBackAfterDeletePage()
        }
    }
}
