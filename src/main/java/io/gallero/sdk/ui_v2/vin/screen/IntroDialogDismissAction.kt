/*
 * No-argument action that forwards to the view model's intro-dialog dismiss handler.
 */
package io.gallero.sdk.ui_v2.vin.screen

/**
 * @suppress
 */
internal class IntroDialogDismissAction(
    private val viewModel: BaseVinViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onIntroDialogDismiss()
    }
}
