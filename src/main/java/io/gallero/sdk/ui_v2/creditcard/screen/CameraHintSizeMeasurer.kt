/*
 * Converts a placed layout's pixel height to Dp with the given density and writes it into shared
 * state for other composables to read.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CameraHintSizeMeasurer(
    private val density: Density,
    private val cameraHintSize: MutableState<Dp>,
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        cameraHintSize.value = with(density) { layoutCoordinates.size.height.toDp() }
    }
}
