/*
 * Holds the configuration and view model so the MRZ action bar can be passed around as an object
 * and drawn later; invoking it renders the bar at full width.
 */
package io.gallero.sdk.ui_v2.mrz.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration

class MrzActionBarContent(
    private val config: MrzScannerScreenConfiguration,
    private val viewModel: BaseMrzViewModel
) {
    @Composable
    operator fun invoke() {
        MrzActionBar(
           modifier = Modifier.fillMaxWidth(),
            configuration = config,
            viewModel = viewModel
        )
    }
}
