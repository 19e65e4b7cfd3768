/*
 * A no-argument action that passes intro dialog dismissal on to the view model.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

internal class IntroDialogDismissAction(
    private val viewModel: BaseCreditCardViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onIntroDialogDismiss()
    }
}
