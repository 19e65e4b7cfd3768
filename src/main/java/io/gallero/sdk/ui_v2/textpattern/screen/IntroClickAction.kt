/*
 * Click handler that forwards each call to the view model's onIntroClicked.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

internal class IntroClickAction(private val viewModel: BaseTextPatternViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onIntroClicked()
    }
}
