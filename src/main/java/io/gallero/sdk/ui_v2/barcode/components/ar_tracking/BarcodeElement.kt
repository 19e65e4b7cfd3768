/*
 * Drives the AR overlay's barcode polygons from two camera flows to the canvas. processFrames
 * passes each frame's size, orientation, finder, mirroring and camera module out through
 * callbacks. processBarcodes turns each scanner result into a list of BarcodeElement objects,
 * using whatever geometry its getters return when that result arrives. Each element holds eight
 * coordinates moved by eight springs, so a polygon glides between results instead of jumping. The
 * springs are driven on the main thread and cancelled when an element goes stale, and canvasDraw
 * paints every path in its element's normal or highlighted style.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import android.animation.ValueAnimator
import android.graphics.PointF
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * How a barcode's polygon is drawn; the highlighted values apply to barcodes that the use case
 * highlights (selected, counted).
 */
data class BarcodePolygonStyle(
    val drawPolygon: Boolean,
    val useFill: Boolean,
    val useFillHighlighted: Boolean,
    val cornerRadiusHighlighted: Float,
    val strokeWidthHighlighted: Float,
    val cornerRadius: Float,
    val strokeWidth: Float,
    val strokeColor: androidx.compose.ui.graphics.Color,
    val strokeColorHighlighted: androidx.compose.ui.graphics.Color,
    val fillColor: androidx.compose.ui.graphics.Color,
    val fillColorHighlighted: androidx.compose.ui.graphics.Color,
    val shouldDrawShadows: Boolean,
)

/**
 * One barcode on the AR overlay: its polygon in view pixels, animated by one spring per coordinate
 * from [points] towards [animationPoints], its style, highlight and data.
 */
class BarcodeElement<T>(var barcodeItem: BarcodeItem, defaultStyle: BarcodePolygonStyle) {
    /**
     * canvasDraw reads this on every draw, so assigning a new style restyles the element on the
     * next frame without rebuilding it.
     */
    var polygonStyle: BarcodePolygonStyle = defaultStyle
    var polygon: List<PointF> = emptyList()
    /**
     * Starts false, so canvasDraw skips a new element until this is set; the style's drawPolygon
     * must be true as well.
     */
    var shouldDrawPolygon: Boolean = false
    /**
     * Selects the highlighted corner radius, fill flag, fill color, stroke width and stroke color
     * in canvasDraw.
     */
    var shouldHighlight: Boolean = false
    var data: T? = null
    /**
     * Eight floats give room for four corners with two coordinates each, matching the four points
     * that extendedQuad returns.
     */
    val points = FloatArray(8)
    /**
     * A second set of eight values kept apart from points; the springs' Coordinate properties
     * never write to it.
     */
    val animationPoints = FloatArray(8)
    /**
     * One spring per slot of points, each created with final position 0 and bound to that slot
     * alone through a Coordinate.
     */
    val animators: List<SpringAnimation> = points.indices.map { i ->
        SpringAnimation(this, Coordinate<T>(i), 0f).apply {
            spring.stiffness = 300f
            // A damping ratio just below 1 lets a coordinate overshoot only slightly before it
            // settles.
            spring.dampingRatio = 0.9f
        }
    }

    /**
     * Exposes a single slot of points to SpringAnimation. The name is only a label; the index
     * alone decides which slot a spring moves.
     */
    private class Coordinate<T>(val i: Int) : FloatPropertyCompat<BarcodeElement<T>>("coordinate$i") {
        override fun getValue(element: BarcodeElement<T>): Float = element.points[i]
        override fun setValue(element: BarcodeElement<T>, value: Float) {
            element.points[i] = value
        }
    }
}

/**
 * The barcode's corners; a 1D barcode, found as the two ends of its scan line, becomes a rectangle
 * around that line, a fifth of its length high.
 */
internal val BarcodeItem.extendedQuad: List<PointF>
    get() {
        // The corners are copied into fresh PointF objects, so the returned list never shares
        // objects with the barcode item.
        val points = locationPoints.map { PointF(it.x, it.y) }
        // Any count other than two counts as a polygon already and is cut to its first four
        // points; fewer than four are returned as they are.
        if (points.size != 2) return points.take(4)
        val (a, b) = points
        // a tenth of the line's length on each side, perpendicular to it
        val nx = -(b.y - a.y) * 0.1f
        val ny = (b.x - a.x) * 0.1f
        // Example: a=(0,0) and b=(100,0) give n=(0,10), so the corners are (0,10), (100,10),
        // (100,-10) and (0,-10). That is a 100 by 20 rectangle traced in order around the line.
        return listOf(PointF(a.x + nx, a.y + ny), PointF(b.x + nx, b.y + ny), PointF(b.x - nx, b.y - ny), PointF(a.x - nx, a.y - ny))
    }

/** Tells one barcode from another across frames: the same text and format keep their index. */
internal val BarcodeItem.globalIndex: Int
    get() = 31 * text.hashCode() + format.ordinal

internal fun ValueAnimator.runAnimator() = start()

internal fun ValueAnimator.animatorDisposable() = cancel()

/** Passes each frame's geometry on, for mapping the barcodes that it held. */
internal suspend fun processFrames(
    previousFrameFlow: SharedFlow<FrameHandler.Frame>,
    updateHeight: (Int) -> Unit,
    updateWidth: (Int) -> Unit,
    updateOrientation: (Int) -> Unit,
    updateFinder: (Rect) -> Unit,
    updateMirroring: (Boolean) -> Unit,
    updateModule: (CameraModule) -> Unit,
) {
    // Collecting a SharedFlow never completes normally, so this suspends until its coroutine is
    // cancelled; every frame overwrites all six values.
    previousFrameFlow.collect { frame ->
        updateWidth(frame.width)
        updateHeight(frame.height)
        updateOrientation(frame.frameOrientation)
        // A frame without a finder reports Rect.Zero instead of null, so readers always get a
        // rectangle.
        updateFinder(frame.finderRect?.let { Rect(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat()) } ?: Rect.Zero)
        updateMirroring(frame.analyzerFrameMirrored)
        updateModule(frame.cameraModule)
    }
}

/** Turns each scanner result into the overlay's elements, with the frame geometry of the moment. */
internal suspend fun <T> processBarcodes(
    barcodeResultFlow: SharedFlow<BarcodeScannerResult>,
    frameHeight: () -> Int,
    frameWidth: () -> Int,
    previousBarcodeFrameBuffer: MutableMap<BarcodeItem, Long>,
    updateBarcodeElements: (List<BarcodeElement<T>>) -> Unit,
    globalPolygonStyle: BarcodePolygonStyle,
    frameOrientation: () -> Int,
    analyticsFrameFinder: () -> Rect,
    cameraModule: () -> CameraModule,
    frameMirrored: () -> Boolean,
    shouldHighlight: (BarcodeItem) -> Boolean,
    getData: suspend (BarcodeItem) -> T?,
    getPolygonStyle: (BarcodePolygonStyle, BarcodeItem) -> BarcodePolygonStyle,
    polygonHelper: PolygonViewHelper,
) {
    // The only state carried from one result to the next: each call to processBarcodeResult sees
    // the element list that the previous call left here.
    val elements = Ref.ObjectRef<List<BarcodeElement<T>>>().apply { element = emptyList() }
    // Each result gets fresh refs filled from the getters at that moment, so anything
    // processBarcodeResult writes into them is dropped after the call.
    barcodeResultFlow.collect { result ->
        processBarcodeResult(
            result,
            Ref.IntRef().apply { element = frameWidth() },
            Ref.IntRef().apply { element = frameHeight() },
            previousBarcodeFrameBuffer,
            elements,
            globalPolygonStyle,
            Ref.IntRef().apply { element = frameOrientation() },
            Ref.ObjectRef<Rect>().apply { element = analyticsFrameFinder() },
            Ref.ObjectRef<CameraModule>().apply { element = cameraModule() },
            Ref.BooleanRef().apply { element = frameMirrored() },
            shouldHighlight,
            getData,
            getPolygonStyle,
            polygonHelper
        )
        // Published once per result, unconditionally, even when the list did not change.
        updateBarcodeElements(elements.element)
    }
}

/** Moves the element's springs towards its new polygon; springs run on the main thread. */
internal suspend fun <T> applyPolygonAnimationJob(element: BarcodeElement<T>, polygonHelper: PolygonViewHelper) =
    withContext(Dispatchers.Main) { animateToPolygon(element, polygonHelper) }

/** Stops the springs of elements that left the overlay. */
internal fun <T> removeStaleElements(staleElements: List<BarcodeElement<T>>) =
    staleElements.forEach { element -> element.animators.forEach { it.cancel() } }

/** Draws each element's path: filled and stroked in its style, the highlighted values when highlighted. */
internal fun <T> canvasDraw(paths: MutableState<Map<Path, BarcodeElement<T>>>): DrawScope.() -> Unit = {
    val paint = Paint().apply { isAntiAlias = true }
    paths.value.forEach { (path, element) ->
        val style = element.polygonStyle
        // Both flags must agree, so a style can hide all polygons while elements keep their
        // per-barcode flag.
        if (element.shouldDrawPolygon && style.drawPolygon) {
            val highlighted = element.shouldHighlight
            // One Paint is shared by all elements, so the path effect, style, width and color are
            // set again for each one.
            drawIntoCanvas { canvas ->
                paint.pathEffect = PathEffect.cornerPathEffect(if (highlighted) style.cornerRadiusHighlighted else style.cornerRadius)
                if (if (highlighted) style.useFillHighlighted else style.useFill) {
                    paint.style = PaintingStyle.Fill
                    paint.color = if (highlighted) style.fillColorHighlighted else style.fillColor
                    canvas.drawPath(path, paint)
                }
                // The stroke is drawn after the optional fill, so the outline always stays on top
                // of it.
                paint.style = PaintingStyle.Stroke
                paint.strokeWidth = if (highlighted) style.strokeWidthHighlighted else style.strokeWidth
                paint.color = if (highlighted) style.strokeColorHighlighted else style.strokeColor
                canvas.drawPath(path, paint)
            }
        }
    }
}
