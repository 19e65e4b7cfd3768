/*
 * A data class of polygon drawing settings; drawPolygon is the only mutable property, and the rest
 * are fixed at construction.
 */
package io.gallero.sdk.ui_v2.vin.components

import androidx.compose.ui.graphics.Color

data class PolygonStyle(
    var drawPolygon: Boolean,

    // fill
    val useFill: Boolean,

    // corners
    val cornerRadius: Float,

    // outline and fill
    val strokeWidth: Float,
    val strokeColor: Color,
    val fillColor: Color,

    // shadow
    val shouldDrawShadows: Boolean
)
