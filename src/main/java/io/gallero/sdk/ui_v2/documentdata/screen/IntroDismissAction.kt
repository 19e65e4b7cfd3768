/*
 * A no-argument action that forwards each call to the view model's intro dialog dismiss handler.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

internal class IntroDismissAction(
    private val viewModel: BaseDocumentDataExtractorViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onIntroDialogDismiss()
    }

}
