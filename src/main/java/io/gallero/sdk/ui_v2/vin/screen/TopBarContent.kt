package io.gallero.sdk.ui_v2.vin.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCommonTopBar
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration

/**
 * Top bar with a cancel button that reports CanceledByUser and with the intro button as its
 * trailing actions.
 */
internal class TopBarContent(
    private val config: VinScannerScreenConfiguration,
    private val onVinScannerClosed: (CloseReason) -> Unit,
    private val viewModel: BaseVinViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cancel action is remembered against the close callback, so a new lambda is created
        // only when that callback changes.
        GalleroCommonTopBar(
            modifier = Modifier,
            config = config.topBar,
            onBackClick = remember(onVinScannerClosed) { CanceledByUserAction(onVinScannerClosed) },
            actions = IntroButtonContent(config, viewModel)
        )
    }
}
