package io.gallero.sdk.ui_v2.document.screen

/**
 * Hides the cancel dialog.
 */
internal suspend fun DocumentScannerHostViewModel.hideCancelDialog() {
    // Nothing here suspends; the flag is only cleared.
    showCancelDialog.value = false
}
