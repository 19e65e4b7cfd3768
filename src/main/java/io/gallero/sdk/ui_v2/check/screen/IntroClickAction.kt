package io.gallero.sdk.ui_v2.check.screen

/**
 * Forwards clicks on the intro button to the [BaseCheckScannerViewModel].
 */
internal class IntroClickAction(val viewModel: BaseCheckScannerViewModel) : () -> Unit {
    /**
     * Delegates to the view model so that opening the intro screen stays in one place.
     */
    override fun invoke() {
        viewModel.onIntroClicked()
    }
}
