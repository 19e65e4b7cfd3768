/*
 * Builds the camera finder's configuration from a view-finder setting, or returns null when the
 * finder is hidden, and supplies the composable that draws its frame. toFinder reads the style's
 * corner radius, stroke width and colour, converts them to pixels with the current density, and
 * packs them with paddings, overlays and info slots into the result. Its content draws
 * StrokeContent first, then places finderContent inside a box inset by the stroke width.
 * StrokeContent draws either a full rounded outline or only its corners.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.withSaveLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.ui_v2.common.BaseViewFinderConfiguration
import io.gallero.sdk.ui_v2.common.FinderCorneredStyle
import io.gallero.sdk.ui_v2.common.FinderStrokedStyle
import io.gallero.sdk.ui_v2.common.FinderStyle
import io.gallero.sdk.ui_v2.common.PermanentViewFinderConfiguration
import io.gallero.sdk.ui_v2.common.ViewFinderConfiguration
import io.gallero.sdk.ui_v2.common.camera.FinderConfiguration
import kotlin.math.min

/**
 * Must run in composition because it reads LocalDensity and calls remember. The default
 * insetPadding adds extraBottomInset (zero when null) to the bottom minimum inset, so a bottom
 * inset of 16 plus 24.dp gives 40.dp.
 */
@Composable
fun BaseViewFinderConfiguration.toFinder(
    bottomPadding: Dp,
    extraBottomInset: Dp? = null,
    topPadding: Dp,
    aspectRatio: AspectRatio? = null,
    insetPadding: PaddingValues = PaddingValues(
        start = minimumInsets.left.dp,
        top = minimumInsets.top.dp,
        end = minimumInsets.right.dp,
        bottom = (extraBottomInset ?: 0.dp) + minimumInsets.bottom.dp
    ),
    topOverlay: @Composable (IntRect) -> Unit = {},
    bottomOverlay: @Composable (IntRect) -> Unit = {},
    topInfo: @Composable () -> Unit = {},
    bottomInfo: @Composable () -> Unit = {},
    finderContent: @Composable () -> Unit = {},
): FinderConfiguration? {
    // Permanent configurations are always shown; the other kind follows its visible flag.
    val visible = when (this) {
        is ViewFinderConfiguration -> visible
        is PermanentViewFinderConfiguration -> true
    }
    if (!visible) {
        return null
    }
    val density = LocalDensity.current

    // These remember calls have no keys, so the values read on first composition are kept while
    // this call stays in composition.
    val cornerRadius = remember {
        when (val style = style) {
            is FinderCorneredStyle -> style.cornerRadius
            is FinderStrokedStyle -> style.cornerRadius
        }
    }
    val strokeWidth = remember {
        when (val style = style) {
            is FinderCorneredStyle -> style.strokeWidth
            is FinderStrokedStyle -> style.strokeWidth
        }
    }
    val strokeWidthPx = with(density) { strokeWidth.dp.toPx() }
    val strokeColor = remember {
        when (val style = style) {
            is FinderCorneredStyle -> style.strokeColor
            is FinderStrokedStyle -> style.strokeColor
        }
    }.colorOrPalette()
    // The outline is stroked along its centre line, half a stroke in from the edge, so the radius
    // shrinks by half the stroke. For example, a 10dp radius and 4dp stroke at density 2 give 20 -
    // 4 = 16px, which puts the outer edge back at 20px.
    val cornerRadiusPx = with(density) { cornerRadius.dp.toPx() } - (strokeWidthPx / 2)
    val finderStyle = style

    // A preferredHeight of zero or less means no preferred height. An aspectRatio argument
    // overrides the configuration's own.
    return FinderConfiguration(
        overlayColor = overlayColor.colorOrPalette(),
        background = Color.Transparent,
        cornerRadius = cornerRadius.dp,
        preferredHeight = if (preferredHeight > 0) preferredHeight.dp else null,
        aspectRatio = aspectRatio ?: this@toFinder.aspectRatio,
        insetPadding = insetPadding,
        contentPadding = PaddingValues(top = topPadding, bottom = bottomPadding),
        topInfo = topInfo,
        bottomInfo = bottomInfo,
        topOverlay = topOverlay,
        bottomOverlay = bottomOverlay,
        content = {
            StrokeContent(cornerRadiusPx, strokeWidthPx, finderStyle, strokeColor)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(strokeWidth.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The box is padded by the stroke width, so caller content sits inside the frame
                // rather than under it.
                finderContent()
            }
        }
    )
}

@Composable
private fun StrokeContent(
    cornerRadius: Float,
    strokeWidth: Float,
    style: FinderStyle,
    strokeColor: Color,
) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        val width = size.width
        val height = size.height
        // This is the length kept at each corner: 1.5 times the radius plus half the stroke. It is
        // capped at half the shorter side so the erased segments never cross. For example, radius
        // 16 and stroke 8 give 28px, but a 40px-high box caps it at 20.
        val clearMargin =
            min(cornerRadius + (cornerRadius / 2f) + (strokeWidth / 2f), min(width, height) / 2f)
        when (style) {
            is FinderCorneredStyle -> {
                // Middle segments of each edge, erased so that only the corners stay visible
                val path = Path().apply {
                    moveTo(clearMargin, 0f)
                    lineTo(width - clearMargin, 0f)
                    // Only the last moveTo before each lineTo sets where the next erased segment
                    // starts, so nothing is drawn across the corners.
                    moveTo(width, 0f)
                    moveTo(width, clearMargin)
                    lineTo(width, height - clearMargin)
                    moveTo(width, height)
                    moveTo(width - clearMargin, height)
                    lineTo(clearMargin, height)
                    moveTo(0f, height)
                    moveTo(0f, height - clearMargin)
                    lineTo(0f, clearMargin)
                }
                // The save layer limits BlendMode.Clear to the outline drawn in this layer,
                // leaving whatever lies under the canvas visible.
                drawContext.canvas.withSaveLayer(
                    Rect(0f, 0f, width, height),
                    Paint()
                ) {
                    drawRoundRect(
                        color = strokeColor,
                        topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
                        size = Size(width - strokeWidth, height - strokeWidth),
                        cornerRadius = CornerRadius(cornerRadius),
                        style = Stroke(strokeWidth)
                    )
                    // A stroke four times as wide covers the whole outline band across each edge.
                    // Butt caps end the erase exactly at clearMargin instead of eating into the
                    // corners.
                    drawPath(
                        path,
                        color = Color.Black,
                        style = Stroke(
                            strokeWidth * 4,
                            cap = StrokeCap.Butt
                        ),
                        blendMode = BlendMode.Clear
                    )
                }
            }

            is FinderStrokedStyle -> {
                // This draws the full outline with the same inset geometry as the cornered style,
                // with no erasing.
                drawRoundRect(
                    color = strokeColor,
                    topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
                    size = Size(width - strokeWidth, height - strokeWidth),
                    cornerRadius = CornerRadius(cornerRadius),
                    style = Stroke(strokeWidth)
                )
            }
        }
    }
}
