/*
 * Draws the detected document polygon inside a Compose draw scope, between the bottom and top
 * layers of each overlay extension. PolygonElement decides whether the polygon is shown and
 * whether the ok or not-ok style applies. Each style can add a fill, drawn with a reused Paint,
 * under a stroke, and both use rounded corners. While a progress animation runs, the ok fill is
 * blended toward the animation's colour.
 */
package io.gallero.sdk.ui_v2.document.components.camera

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils

/**
 * Implements the (DrawScope) -> Unit function type, so an instance can be passed wherever a draw
 * lambda is expected.
 */
internal class PolygonDrawer(
    private val path: MutableState<Path>,
    private val drawPolygon: Boolean,
    private val polygonOverlayExtension: List<PolygonOverlayExtension>,
    private val polygonState: PolygonElement,
    private val progressPolygonAnimation: ProgressPolygonAnimation?,
    private val okPolygonPaint: Paint,
    private val notOkPolygonPaint: Paint,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope): Unit = with(drawScope) {
        val path = path.value

        // When drawPolygon is false the call returns before anything is drawn, so the overlay
        // extensions are skipped as well.
        if (!drawPolygon) return

        // Bottom layers are drawn first so the polygon paints over them. The draw area size is
        // truncated to whole pixels before it is handed to each extension.
        for (i in polygonOverlayExtension) {
            i.DrawBottomInScope(
                this, path, this.size.width.toInt(), this.size.height.toInt()
            )
        }

        if (polygonState.shouldDrawPolygon) {
            // shouldHighlight selects the ok style, and otherwise the not-ok style applies. Each
            // branch is further gated by its own style's drawPolygon flag.
            if (polygonState.shouldHighlight) {

                if (polygonState.okStyle.drawPolygon) {

                    // While the progress animation runs, the fill fades towards the animation's fill colour
                    val fillArgb = if (progressPolygonAnimation?.polygonStyle != null &&
                        progressPolygonAnimation.polygonStyle.drawPolygon
                    ) {
                        // blendARGB mixes each channel linearly by pathProgress, so 0 keeps the ok
                        // fill and 1 gives the animation's fill. For example, at 0.5 opaque white
                        // and opaque black blend to mid grey.
                        ColorUtils.blendARGB(
                            polygonState.okStyle.fillColor.toArgb(),
                            progressPolygonAnimation.polygonStyle.fillColor.toArgb(),
                            progressPolygonAnimation.pathProgress
                        )
                    } else {
                        polygonState.okStyle.fillColor.toArgb()
                    }

                    // A single corner effect serves both the fill and the stroke, so their rounded
                    // corners match.
                    val cornerPathEffect: PathEffect =
                        PathEffect.cornerPathEffect(polygonState.okStyle.cornerRadius)

                    if (polygonState.okStyle.useFill) {
                        // The fill is drawn through the canvas with the shared okPolygonPaint,
                        // whose style, colour and path effect are reset on every call. The stroke
                        // drawn after it lands on top.
                        drawContext.canvas.drawPath(
                            path, okPolygonPaint.apply {
                                style = PaintingStyle.Fill
                                color = polygonState.okStyle.fillColor
                                color = Color(fillArgb)
                                pathEffect = cornerPathEffect
                            }
                        )
                    }

                    drawPath(
                        path,
                        color = polygonState.okStyle.strokeColor,
                        style = Stroke(
                            width = polygonState.okStyle.strokeWidth,
                            pathEffect = cornerPathEffect
                        )
                    )
                }

            } else {

                // The not-ok branch does no animation blending, so its fill colour is used as is.
                if (polygonState.notOkStyle.drawPolygon) {

                    val cornerPathEffect: PathEffect =
                        PathEffect.cornerPathEffect(polygonState.notOkStyle.cornerRadius)

                    if (polygonState.notOkStyle.useFill) {
                        drawContext.canvas.drawPath(
                            path, notOkPolygonPaint.apply {
                                style = PaintingStyle.Fill
                                color = polygonState.notOkStyle.fillColor
                                pathEffect = cornerPathEffect
                            }
                        )
                    }
                    drawPath(
                        path,
                        color = polygonState.notOkStyle.strokeColor,
                        style = Stroke(
                            width = polygonState.notOkStyle.strokeWidth,
                            pathEffect = cornerPathEffect
                        )
                    )
                }
            }
        }

        // Top layers are drawn last, over the polygon and its fill.
        for (i in polygonOverlayExtension) {
            i.DrawTopInScope(
                this, path, this.size.width.toInt(), this.size.height.toInt()
            )
        }
    }
}
