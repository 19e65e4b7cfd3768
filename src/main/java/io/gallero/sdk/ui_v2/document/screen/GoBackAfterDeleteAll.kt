/*
 * Returns from the screen after deleteAllPagesAndGoBack has removed every page.
 */
package io.gallero.sdk.ui_v2.document.screen

internal suspend fun DocumentScannerHostViewModel.goBackAfterDeleteAll() {
    goBack()
}
