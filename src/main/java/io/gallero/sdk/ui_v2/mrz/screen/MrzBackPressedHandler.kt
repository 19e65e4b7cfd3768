/*
 * Adapts back presses into a no-argument callback that forwards each one to the view model.
 */
package io.gallero.sdk.ui_v2.mrz.screen

internal class MrzBackPressedHandler(
    private val viewModel: BaseMrzViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
