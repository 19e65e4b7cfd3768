/*
 * Passed to onPlaced by the bottom hint box, it writes that box's height into bottomHintSize on
 * each placement.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class DocumentBottomHintSizeUpdater(
    private val density: Density,
    private val bottomHintSize: MutableState<Dp>
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // The pixel height is converted with the captured density, so 120 px at density 3.0
        // becomes 40.dp.
        bottomHintSize.value = with(density) { coordinates.size.height.toDp() }
    }
}
