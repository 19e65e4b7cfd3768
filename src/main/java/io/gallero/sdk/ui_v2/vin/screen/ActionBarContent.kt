package io.gallero.sdk.ui_v2.vin.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration

/**
 * Action bar composable that fills the full screen width.
 */
internal class ActionBarContent(
    private val config: VinScannerScreenConfiguration,
    private val viewModel: BaseVinViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VinActionBar(
            modifier = Modifier.fillMaxWidth(),
            configuration = config,
            model = viewModel
        )
    }
}
