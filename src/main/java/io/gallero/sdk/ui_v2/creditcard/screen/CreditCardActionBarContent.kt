/*
 * Wraps the credit card action bar as a composable callable, binding it to one configuration and
 * view model so callers can invoke it without arguments.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration

internal class CreditCardActionBarContent(
    private val config: CreditCardScannerScreenConfiguration,
    private val viewModel: BaseCreditCardViewModel
) {
    @Composable
    operator fun invoke() {
        // The bar spans the full width and reads state from the view model.
        CreditCardActionBar(
            modifier = Modifier.fillMaxWidth(),
            configuration = config,
            model = viewModel,
        )
    }
}
