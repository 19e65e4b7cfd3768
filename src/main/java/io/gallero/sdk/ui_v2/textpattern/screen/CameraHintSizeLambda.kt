/*
 * Layout callback that takes a placed element's height in pixels, converts it to Dp using the
 * given density, and writes it into shared Compose state.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CameraHintSizeLambda(private val density: Density, private val cameraHintSize: MutableState<Dp>): (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val height = layoutCoordinates.size.height
        // At density 2.0, a height of 96 px is stored as 48.dp.
        cameraHintSize.value = with(density) { height.toDp() }
    }
}
