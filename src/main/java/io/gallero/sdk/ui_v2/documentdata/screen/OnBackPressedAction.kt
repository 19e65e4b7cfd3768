/*
 * Turns the view model's back-press handling into a plain callback that takes no arguments.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

internal class OnBackPressedAction(private val viewModel: BaseDocumentDataExtractorViewModel) :
    () -> Unit {

    override fun invoke() = viewModel.onBackPressed()
}
