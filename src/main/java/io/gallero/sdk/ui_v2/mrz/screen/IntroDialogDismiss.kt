/*
 * Forwards a no-argument call to the view model's intro-dialog dismissal.
 */
package io.gallero.sdk.ui_v2.mrz.screen

internal class IntroDialogDismiss(private val viewModel: BaseMrzViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onIntroDialogDismiss()
    }
}
