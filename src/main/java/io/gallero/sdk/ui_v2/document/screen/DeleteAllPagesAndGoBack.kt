package io.gallero.sdk.ui_v2.document.screen

import kotlinx.coroutines.withContext

/**
 * Removes all pages of the document, then goes back on the main dispatcher.
 */
internal suspend fun DocumentScannerHostViewModel.deleteAllPagesAndGoBack() {
    // Pages are removed on the caller's context; only navigation switches to mainDispatcher.
    document.removeAllPages()
    withContext(mainDispatcher) {
        goBackAfterDeleteAll()
    }
}
