/*
 * Returns a copy of a default PolygonStyle with word-box visibility, fill, colours and a one-dp
 * stroke set for this screen.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.vin.components.PolygonStyle
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration

internal class PolygonStyleCopy(
    private val config: TextPatternScannerScreenConfiguration,
    private val density: Density,
    private val strokeColor: Color,
    private val fillColor: Color,
) : (PolygonStyle) -> PolygonStyle {
    /**
     * The stroke width is 1 dp in pixels for the given density, so 3 px at density 3, and fill is
     * always turned on.
     */
    override fun invoke(defaultStyle: PolygonStyle): PolygonStyle = defaultStyle.copy(
        drawPolygon = config.shouldShowWordBoxes,
        useFill = true,
        strokeWidth = with(density) { 1.dp.toPx() },
        strokeColor = strokeColor,
        fillColor = fillColor,
    )
}
