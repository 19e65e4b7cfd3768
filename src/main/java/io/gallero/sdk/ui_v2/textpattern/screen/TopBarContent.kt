/*
 * Builds the screen's top bar from the configured settings. Back closes the scanner as canceled by
 * the user, and the intro button sits in the actions slot.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCommonTopBar
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration

@Composable
internal fun TopBarContent(
    config: TextPatternScannerScreenConfiguration,
    onTextPatternScannerClosed: (CloseReason) -> Unit,
    viewModel: BaseTextPatternViewModel,
) {
    GalleroCommonTopBar(
        modifier = Modifier,
        config = config.topBar,
        onBackClick = remember(onTextPatternScannerClosed) { CanceledByUserAction(onTextPatternScannerClosed) },
        actions = { TopBarActions(config, viewModel) },
    )
}
