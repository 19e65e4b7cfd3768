/*
 * Shows the finder-view user guidance hint as a full-width box and reports the box's placed height
 * in Dp through the shared bottomHintSize state, so layout code that reads that state can react to
 * the hint's size. The hint's visibility, background and title all come from
 * configuration.finderViewUserGuidance.
 */
package io.gallero.sdk.ui_v2.vin.screen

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
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration

internal class BottomHintContent(
    private val density: Density,
    private val bottomHintSize: MutableState<Dp>,
    private val configuration: VinScannerScreenConfiguration
) {
    @Composable
    operator fun invoke() {
        Box(
            Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .onPlaced(
                    remember(density) { CameraHintSizeListener(density, bottomHintSize) }
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            val userGuidance = configuration.finderViewUserGuidance
            val text = userGuidance.title
            GalleroCameraHint(
                Modifier.wrapContentHeight(),
                configuration.finderViewUserGuidance.visible,
                configuration.finderViewUserGuidance.background,
                text
            )
        }
    }
}
