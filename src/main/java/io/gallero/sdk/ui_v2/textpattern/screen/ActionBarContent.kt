/*
 * Composable that draws the text pattern action bar at full width, handing the screen
 * configuration and view model straight through to TextPatternActionBar.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration

@Composable
internal fun ActionBarContent(config: TextPatternScannerScreenConfiguration, viewModel: BaseTextPatternViewModel) {
    TextPatternActionBar(modifier = Modifier.fillMaxWidth(), configuration = config, model = viewModel)
}
