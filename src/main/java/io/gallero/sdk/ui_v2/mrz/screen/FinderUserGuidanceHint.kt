package io.gallero.sdk.ui_v2.mrz.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration

/**
 * Composable that shows the finder user-guidance hint and writes its placed height into
 * bottomHintSize, so other layout can react to it.
 */
internal class FinderUserGuidanceHint(
    private val density: Density,
    private val bottomHintSize: MutableState<Dp>,
    private val config: MrzScannerScreenConfiguration
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The placement listener is only recreated when the density changes.
        val bottomHintSizeListener = remember(density) { MrzBottomHintSizeTracker(density, bottomHintSize) }
        // Padding is applied before onPlaced, so the reported height covers only the content box,
        // not the 16dp top padding.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .onPlaced(bottomHintSizeListener),
            contentAlignment = Alignment.TopCenter,
        ) {
            GalleroCameraHint(
                Modifier.wrapContentHeight(),
                visible = config.finderViewUserGuidance.visible,
                background = config.finderViewUserGuidance.background,
                text = config.finderViewUserGuidance.title,
            )
        }
    }
}
