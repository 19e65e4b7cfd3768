/*
 * Placement callback that writes a layout's height, converted from pixels to Dp, into
 * cameraHintSize; at density 3.0, a 150 px layout yields 50.dp.
 */
package io.gallero.sdk.ui_v2.vin.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CameraHintSizeListener(
    private val density: Density,
    private val cameraHintSize: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        cameraHintSize.value = with(density) { layoutCoordinates.size.height.toDp() }
    }
}
