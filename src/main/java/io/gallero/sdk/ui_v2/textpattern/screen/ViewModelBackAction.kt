/*
 * Back action that forwards each call to the view model's onBackPressed.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

internal class ViewModelBackAction(private val viewModel: BaseTextPatternViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
