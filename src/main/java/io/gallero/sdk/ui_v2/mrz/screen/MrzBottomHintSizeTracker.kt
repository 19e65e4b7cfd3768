/*
 * Stores the bottom hint's measured height in shared Compose state, converted to Dp, so readers of
 * that state recompose when it changes.
 */
package io.gallero.sdk.ui_v2.mrz.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class MrzBottomHintSizeTracker(
    private val density: Density,
    private val bottomHintSize: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Layout height is in pixels, so 96 px at density 2.0 becomes 48.dp.
        bottomHintSize.value = density.run { layoutCoordinates.size.height.toDp() }
    }
}
