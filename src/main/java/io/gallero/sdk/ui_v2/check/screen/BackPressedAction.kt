package io.gallero.sdk.ui_v2.check.screen

/**
 * Forwards back presses to the [BaseCheckScannerViewModel].
 */
internal class BackPressedAction(val viewModel: BaseCheckScannerViewModel) : () -> Unit {

    /**
     * Has no logic of its own; all back-press handling happens in the view model.
     */
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
