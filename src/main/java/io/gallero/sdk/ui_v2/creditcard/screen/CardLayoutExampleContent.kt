/*
 * Draws the example card layout only while the view model's showCardLayout value is true, and
 * recomposes when that value changes.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

internal class CardLayoutExampleContent(
    private val viewModel: BaseCreditCardViewModel,
) {

    @Composable
    operator fun invoke() {
        val showLayout by viewModel.showCardLayout.collectAsState()

        if (showLayout) {
            CreditCardExampleLayout()
        }
    }
}
