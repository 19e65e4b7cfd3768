package io.gallero.sdk.ui_v2.document.screen

/**
 * Closes the screen and deletes the document.
 */
internal suspend fun DocumentScannerHostViewModel.goBackDeletingDocument() {
    // Delegates directly, with no confirmation or page check here.
    closeScreenAndDeleteDocument()
}
