/*
 * Draws outlines of detected word boxes as a Compose overlay on top of the camera preview. Frame
 * metadata arrives on one flow and is kept in plain holders: size, orientation, finder rect,
 * camera side and mirroring. Each word-box list from the other flow is mapped to corner points
 * given as fractions of the rotated frame. Those points are stored in the shared PolygonElement
 * and passed through the helper. A repeating animator rebuilds a Path from the element's points on
 * every tick and stores it in Compose state, which makes the Canvas redraw the fill and stroke.
 */
package io.gallero.sdk.ui_v2.vin.components

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.textpattern.WordBox
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * Half-transparent alpha used by the default style's white fill.
 */
private const val defaultFillPaintAlpha = 0.5f

// Default polygon view style
val defaultPolyStyle = PolygonStyle(
    drawPolygon = true,
    useFill = true,
    cornerRadius = 0f,
    strokeWidth = 2f,
    strokeColor = Color.White,
    fillColor = Color.White.copy(alpha = defaultFillPaintAlpha),
    true
)

/**
 * With drawPolygon false, all processing keeps running and only drawing is skipped.
 * getPolygonStyle is applied to the default style each time a nonempty list arrives, and its
 * result replaces the element's style.
 */
@Composable
fun GalleroVinWordboxOverlay(
    wordBoxesFlow: Flow<List<WordBox>>,
    frameFlow: Flow<FrameHandler.Frame>,
    drawPolygon: Boolean = true,
    getPolygonStyle: (PolygonStyle) -> PolygonStyle = { it }
) {
    val style = remember { defaultPolyStyle }
    // The element is shared state: the word-box coroutine writes its polygons, points and style,
    // and the animator and Canvas read them.
    val element = remember { PolygonElement(style) }

    // Keeping the Path in Compose state is what invalidates the Canvas, so each new Path written
    // by the animator triggers a redraw.
    val path = remember { mutableStateOf(Path()) }
    val polygonHelper = remember { PolygonViewHelper() }
    val view = LocalView.current

    // The animator works as a per-frame tick: its animated value is never read. Its 1000 ms run
    // restarts forever, and the update listener keeps rebuilding the path from whatever points the
    // element holds.
    val animator = remember {
        ValueAnimator.ofInt(view.display.refreshRate.toInt()).apply {
            duration = 1000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE

            addUpdateListener {
                path.value = updatePath(element.points)
            }
        }
    }

    // These are plain mutable holders, not Compose state. The frame coroutine overwrites them and
    // the word-box coroutine reads the latest values, without causing recomposition. A zero width
    // or height means no frame has been seen yet.
    val analyzedWidth = remember { Ref.IntRef() }
    val analyzedHeight = remember { Ref.IntRef() }
    val analyzedOrientation = remember { Ref.IntRef() }
    val finderRect = remember { Ref.ObjectRef<Rect>().apply { this.element = Rect.Zero } }
    val analyzerFrameMirrored = remember { Ref.BooleanRef() }
    val cameraModeRef = remember { Ref.ObjectRef<CameraModule>().apply { this.element = CameraModule.BACK } }

    BoxWithConstraints(
        Modifier.fillMaxSize(),
        propagateMinConstraints = false
    ) {
        val maxWidth = with(LocalDensity.current) { maxWidth.toPx() }
        val maxHeight = with(LocalDensity.current) { maxHeight.toPx() }
        // Gives the helper the overlay's bounds in pixels, sent again on each recomposition of
        // this box.
        polygonHelper.setLayout(0, 0, maxWidth.toInt(), maxHeight.toInt())

        // Keyed on a constant, so the animator starts once when the overlay enters composition and
        // is cancelled once when it leaves.
        LaunchedEffect(true) {
            animator.start()
        }

        DisposableEffect(true) {
            onDispose {
                animator.cancel()
            }
        }

        LaunchedEffect("Frame Processing") {
            frameFlow.onEach {
                analyzedWidth.element = it.width
                analyzedHeight.element = it.height
                analyzedOrientation.element = it.frameOrientation
                // A frame without a finder rect gives all-zero edges, so word-box coordinates are
                // then used with no offset.
                finderRect.element = Rect(
                    left = it.finderRect?.left?.toFloat() ?: 0f,
                    top = it.finderRect?.top?.toFloat() ?: 0f,
                    right = it.finderRect?.right?.toFloat() ?: 0f,
                    bottom = it.finderRect?.bottom?.toFloat() ?: 0f,
                )
                analyzerFrameMirrored.element = it.analyzerFrameMirrored
                cameraModeRef.element = it.cameraModule
            }.launchIn(this)
        }

        LaunchedEffect("Processing") {
            // onEach suspends until this block finishes, so lists are handled one at a time, each
            // waiting for the style and point updates below.
            wordBoxesFlow.onEach { wordBoxes ->
                withContext(Dispatchers.Default) {
                    // Before any frame with a size has arrived, the list is dropped and the
                    // previously drawn polygons stay as they were.
                    if (analyzedWidth.element == 0 || analyzedHeight.element == 0) return@withContext

                    val polygons = buildList {
                        wordBoxes.forEach { box ->
                            add(
                                mapWordBoxRectToPointsArray(
                                    wordBox = box,
                                    frameHeight = analyzedHeight.element.toInt(),
                                    frameWidth = analyzedWidth.element.toInt(),
                                    orientation = analyzedOrientation.element.toInt(),
                                    finderRect = finderRect.element,
                                    cameraModule = cameraModeRef.element,
                                    analyzerFrameMirrored = analyzerFrameMirrored.element
                                )
                            )
                        }
                    }

                    element.polygons = polygons
                    // An empty list hides the overlay: drawing is turned off and the element's
                    // points are reset, while the animator keeps rebuilding the path.
                    if (element.polygons.isEmpty()) {
                        element.shouldDrawPolygon = false
                        element.resetPoints()
                        return@withContext
                    }

                    // The style lookup runs on Default while the point conversion runs on Main,
                    // and both finish before this list is done.
                    awaitAll(
                        async(Dispatchers.Default) {
                            element.polygonStyle = getPolygonStyle(style)
                        },
                        async(Dispatchers.Main) {
                            animateToPolygon(element, polygonHelper)
                        }
                    )
                }
            }.launchIn(this)
        }

        val polygonPaint = remember { Paint().apply { isAntiAlias = true } }

        Canvas(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Reading the state before the early return keeps this draw block subscribed to path
            // changes even while drawing is off.
            val pathSnapshot = path.value

            if (!drawPolygon) return@Canvas

            if (element.shouldDrawPolygon && element.polygonStyle.drawPolygon) {
                val fillColor = element.polygonStyle.fillColor.toArgb()
                val cornerPathEffect =
                    PathEffect.cornerPathEffect(element.polygonStyle.cornerRadius)

                // Fill is drawn before the stroke so the outline lies on top. Both use the same
                // corner effect, whose radius in the default style is 0.
                if (element.polygonStyle.useFill) {
                    drawIntoCanvas { canvas ->
                        canvas.drawPath(pathSnapshot, polygonPaint.apply {
                            this.style = PaintingStyle.Fill
                            color = element.polygonStyle.fillColor
                            color = Color(fillColor)
                            pathEffect = cornerPathEffect
                        })
                    }
                }

                drawPath(
                    path = pathSnapshot,
                    color = element.polygonStyle.strokeColor,
                    style = Stroke(
                        width = element.polygonStyle.strokeWidth,
                        cap = StrokeCap.Butt,
                        join = StrokeJoin.Miter,
                        pathEffect = cornerPathEffect
                    )
                )
            }
        }
    }
}

/**
 * Turns each normalized polygon into one float array and replaces element.points with the new
 * list, which enables drawing. Each array starts as the unit square's four corners in x,y pairs
 * (eight floats). Whatever the helper leaves in that array is what updatePath draws on the next
 * tick.
 */
private fun animateToPolygon(
    element: PolygonElement,
    polygonHelper: PolygonViewHelper,
) {
    if (!element.shouldDrawPolygon) {
        element.points = arrayListOf()
    }

    element.shouldDrawPolygon = true
    element.points = arrayListOf()

    for (poly in element.polygons) {
        val points = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
        polygonHelper.polygonToPoints(poly, points)
        (element.points as MutableList<FloatArray>).add(points)
    }
}

/**
 * Builds a fresh Path with one closed subpath per array. For eight floats this is moveTo(p[0],
 * p[1]), then lineTo at the pairs starting at indices 2, 4 and 6. Arrays must have an even length,
 * since index a+1 is read for each a. A null list gives an empty path.
 */
private fun updatePath(points: List<FloatArray>?): Path {
    val path = Path()

    path.reset()

    if (points != null) {
        points.forEach { p ->
            val xAvg = p[0]
            val yAvg = p[1]

            path.moveTo(xAvg, yAvg)

            for (a in 2..<p.size step (2)) run {
                val xx = p[a]
                val yy = p[a + 1]
                path.lineTo(xx, yy)
            }
            path.close()

        }
    }

    // Each subpath is closed inside the loop, so every outline has its closing edge.
    path.close()
    return path
}

/**
 * Maps a word box's four corners to fractions of the rotated frame. The frame rect is rotated
 * about the origin only to get its bounding size: a 1280x720 frame at 90 degrees becomes 720 wide
 * and 1280 tall. A corner at (100, 200) with a finder offset of (40, 300) then becomes (140/720,
 * 500/1280), about (0.19, 0.39). The corners themselves are not rotated; they are only offset by
 * the finder rect's top-left and divided.
 */
private fun mapWordBoxRectToPointsArray(
    wordBox: WordBox,
    frameHeight: Int,
    frameWidth: Int,
    orientation: Int,
    finderRect: Rect,
    cameraModule: CameraModule,
    analyzerFrameMirrored: Boolean
) = run {
    val points = wordBox.boundingRect.toPointsList()
    points.map {
        val originalImageRect = Rect(0f, 0f, frameWidth.toFloat(), frameHeight.toFloat())
        val rotatedImageRect = Rect.Zero.toAndroidRectF()
        val orientationMatrix = Matrix().apply {
            setRotate(orientation.toFloat(), 0f, 0f)
        }
        orientationMatrix.mapRect(rotatedImageRect, originalImageRect.toAndroidRectF())

        val finderRectTop = finderRect.top
        val finderRectLeft = finderRect.left

        val transformedX = (it.x + finderRectLeft) / rotatedImageRect.width()
        val transformedY = (it.y + finderRectTop) / rotatedImageRect.height()

        val pointF = PointF(transformedX, transformedY)

        // Front-camera frames that the analyzer did not mirror are flipped horizontally about x =
        // 0.5, so x becomes 1 - x. For example, 0.19 maps to 0.81 while y stays the same.
        if (cameraModule == CameraModule.FRONT && !analyzerFrameMirrored) {
            // Create a matrix for horizontal mirror flip
            val mirrorMatrix = Matrix().apply {
                setScale(-1f, 1f, 0.5f, 0.5f)
            }
            val srcPoint = floatArrayOf(pointF.x, pointF.y)
            val dstPoint = floatArrayOf(0f, 0f)

            mirrorMatrix.mapPoints(dstPoint, srcPoint)
            // Return the mirrored point
            PointF(dstPoint[0], dstPoint[1])
        } else {
            // Return the transformed point directly
            pointF
        }
    }
}

/**
 * Corners go top-left, top-right, bottom-right, bottom-left, so drawing them in order traces the
 * rectangle's edges without crossing.
 */
private fun android.graphics.Rect.toPointsList(): List<Point> = listOf(
    Point(this.left, this.top),
    Point(this.right, this.top),
    Point(this.right, this.bottom),
    Point(this.left, this.bottom)
)
