package io.gallero.sdk.ui_v2.vin.screen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.vin.components.PolygonStyle
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration

/** Applies the configured border visibility, a 1dp border width and the given colors to the default polygon style. */
internal class PolygonStyleOverride(
    private val config: VinScannerScreenConfiguration,
    private val density: Density,
    private val strokeColor: Color,
    private val fillColor: Color
) : (PolygonStyle) -> PolygonStyle {

    /**
     * The polygons are drawn, filled, only when the config shows word boxes. A 1dp width becomes
     * density pixels, for example 2.0px at density 2.
     */
    override fun invoke(defaultStyle: PolygonStyle): PolygonStyle {
        return defaultStyle.copy(
            drawPolygon = config.shouldShowWordBoxes,
            useFill = true,
            strokeWidth = with(density) { 1.dp.toPx() },
            strokeColor = strokeColor,
            fillColor = fillColor
        )
    }
}
