/*
 * Layout callback that stores a placed layout's pixel height as Dp in the given state; with
 * density 2.0, a 96 px tall layout stores 48.dp.
 */
package io.gallero.sdk.ui_v2.vin.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class BottomHintSizeListener(
    private val density: Density,
    private val bottomHintSize: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        bottomHintSize.value = with(density) { layoutCoordinates.size.height.toDp() }
    }
}
