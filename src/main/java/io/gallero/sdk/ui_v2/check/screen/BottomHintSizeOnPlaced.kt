package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Reports the height of the user guidance hint composable via the [onPlaced] modifier.
 *
 * The height is stored in [bottomHintSize].
 *
 * @param density         Density for converting the measured pixel height to [Dp].
 * @param bottomHintSize  Mutable state that receives the measured height of the bottom hint.
 */
internal class BottomHintSizeOnPlaced(
    private val density: Density,
    private val bottomHintSize: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {

    /**
     * Converts pixels to Dp with the density given at construction; a stale density would
     * misreport the height.
     */
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Runs on every placement, so the state follows the hint's current height, including while
        // its text changes.
        bottomHintSize.value = with(density) { layoutCoordinates.size.height.toDp() }
    }
}
