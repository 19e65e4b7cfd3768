/*
 * No-argument callback that forwards the intro dialog dismissal to the view model.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

internal class IntroDialogDismiss(
    private val viewModel: BaseTextPatternViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onIntroDialogDismiss()
    }
}
