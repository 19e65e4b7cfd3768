/*
 * Takes layout coordinates and writes their pixel height, converted to Dp through the given
 * density, into the shared cameraHintSize state.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CameraHintSizeUpdater(
    private val density: Density,
    private val cameraHintSize: MutableState<Dp>
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // For example, 96 px at density 2.0 gives 48.dp.
        cameraHintSize.value = with(density) { coordinates.size.height.toDp() }
    }
}
