package io.gallero.sdk.ui_v2.vin.screen

/** Lambda that delegates to [BaseVinViewModel.onBackPressed]. */
internal class BackPressedAction(
    private val viewModel: BaseVinViewModel
) : () -> Unit {

    /**
     * Forwards back presses to the view model, which decides what back means on this screen.
     */
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
