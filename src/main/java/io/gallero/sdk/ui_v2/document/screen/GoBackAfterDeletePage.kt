package io.gallero.sdk.ui_v2.document.screen

/**
 * Goes back after the last page has been deleted.
 */
internal suspend fun DocumentScannerHostViewModel.goBackAfterDeletePage() {
    goBack()
}
