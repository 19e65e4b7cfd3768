/*
 * Lays out the check action bar across the full width, passing it the screen configuration and
 * using the view model as the bar's model.
 */
package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration

@Composable
internal fun CheckActionBarContent(
    config: CheckScannerScreenConfiguration,
    viewModel: BaseCheckScannerViewModel
) {
    CheckActionBar(
        modifier = Modifier.fillMaxWidth(),
        configuration = config,
        model = viewModel
    )
}
