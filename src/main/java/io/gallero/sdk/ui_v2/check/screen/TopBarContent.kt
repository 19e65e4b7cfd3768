/*
 * Builds the scanner top bar from its configured settings; the back button closes the scanner as
 * canceled by the user, and the intro button sits among the actions.
 */
package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCommonTopBar

@Composable
internal fun TopBarContent(
    config: CheckScannerScreenConfiguration,
    onCheckScannerClosed: (CloseReason) -> Unit,
    viewModel: BaseCheckScannerViewModel
) {
    val topBar = config.topBar
    // Keying remember on the callback keeps the same action instance across recompositions until a
    // different close callback arrives.
    val onCloseClicked = remember(onCheckScannerClosed) {
        CancelByUserAction(onCheckScannerClosed = onCheckScannerClosed)
    }
    GalleroCommonTopBar(
        modifier = Modifier,
        config = topBar,
        onBackClick = onCloseClicked,
        actions = { IntroButtonContent(config, viewModel) }
    )
}
