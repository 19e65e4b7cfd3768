package io.gallero.sdk.ui_v2.creditcard.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration

/**
 * Wraps the action bar as a composable lambda that always fills the available width.
 */
private class CreditCardActionBarContent(
    private val config: CreditCardScannerScreenConfiguration,
    private val viewModel: BaseCreditCardViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CreditCardActionBar(
            modifier = Modifier.fillMaxWidth(),
            config = config,
            viewModel = viewModel,
        )
    }
}
