/*
 * Forwards each invocation to the view model's back-press handler.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

internal class BackPressedAction(private val viewModel: BaseCreditCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.onBackPressed()
}
