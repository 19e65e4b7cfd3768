package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Stores the measured height of the camera hint in [cameraHintSize] using the screen [density].
 *
 * @param density         Density for converting the measured pixel height to [Dp].
 * @param cameraHintSize  Mutable state that receives the measured height of the camera hint.
 */
internal class CameraHintSizeOnPlaced(
    private val density: Density,
    private val cameraHintSize: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Set on each placement, so later layout reads see the latest hint height in Dp, converted
        // with the density given at construction.
        cameraHintSize.value =
            with(density) { layoutCoordinates.size.height.toDp() }
    }
}
