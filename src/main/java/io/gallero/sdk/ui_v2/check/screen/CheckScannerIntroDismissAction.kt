/*
 * A no-argument action that forwards the intro dialog's dismissal to the view model.
 */
package io.gallero.sdk.ui_v2.check.screen

internal class CheckScannerIntroDismissAction(
    private val viewModel: BaseCheckScannerViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onIntroDialogDismiss()
    }
}
