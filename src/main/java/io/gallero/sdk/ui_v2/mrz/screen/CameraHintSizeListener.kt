/*
 * A placement callback that converts a laid-out element's pixel height to Dp and stores it in
 * shared mutable state.
 */
package io.gallero.sdk.ui_v2.mrz.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CameraHintSizeListener(
    private val density: Density,
    private val cameraHintSize: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        cameraHintSize.value = with(density) {
            // Only the height is recorded and the width is ignored; for example, 96 px at density
            // 2.0 becomes 48.dp.
            layoutCoordinates.size.height.toDp()
        }
    }
}
