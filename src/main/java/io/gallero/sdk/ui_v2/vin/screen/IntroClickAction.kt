/*
 * Click handler that forwards intro-button taps to the view model's onIntroClicked.
 */
package io.gallero.sdk.ui_v2.vin.screen

internal class IntroClickAction(
    private val viewModel: BaseVinViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onIntroClicked()
    }
}
