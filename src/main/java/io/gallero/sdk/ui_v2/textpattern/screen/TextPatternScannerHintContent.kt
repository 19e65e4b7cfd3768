/*
 * Lays out the camera hint at the top of the screen and reports its measured height to the caller.
 * A full-width box is inset 16 dp from the top and 24 dp on each side, and it wraps a
 * GalleroCameraHint. The hint's visibility, background and title come from the configuration's
 * finder view user guidance. When the box is placed, its height in pixels is converted to Dp and
 * written into bottomHintSize.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration

@Composable
internal fun TextPatternScannerHintContent(
    density: Density,
    bottomHintSize: MutableState<Dp>,
    config: TextPatternScannerScreenConfiguration,
) {
    Box(
        Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .onPlaced(remember(density) {
                { layoutCoordinates: LayoutCoordinates ->
                    val height = layoutCoordinates.size.height
                    // At density 3.0, a hint 120 px tall is stored as 40.dp. The callback is
                    // remembered with density as its key, so it is rebuilt only when density
                    // changes.
                    bottomHintSize.value = with(density) { height.toDp() }
                }
            }),
        contentAlignment = Alignment.TopCenter
    ) {
        with(config) {
            GalleroCameraHint(
                modifier = Modifier.wrapContentHeight(),
                visible = finderViewUserGuidance.visible,
                background = finderViewUserGuidance.background,
                text = finderViewUserGuidance.title
            )
        }
    }
}
