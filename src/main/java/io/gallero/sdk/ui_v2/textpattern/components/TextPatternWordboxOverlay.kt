/*
 * Draws outlines of recognized word boxes over a camera preview, keeping them aligned with the
 * frames they came from. One collector stores the geometry of the latest frame in local variables.
 * A second collector reads those variables, maps each word box's corners to fractions of the
 * rotated frame, and stores them in the shared PolygonElement. animateToPolygon then turns those
 * polygons into point arrays through PolygonViewHelper. An endless animator rebuilds a Path from
 * those arrays on every tick, and the Canvas fills and strokes that path.
 */
package io.gallero.sdk.ui_v2.textpattern.components

import android.animation.ObjectAnimator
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
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.textpattern.WordBox
import io.gallero.sdk.ui_v2.vin.components.PolygonElement
import io.gallero.sdk.ui_v2.vin.components.PolygonStyle
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Alpha for the default fill colour, giving a half-transparent white fill.
 */
private const val defaultFillPaintAlpha = 0.5f

/**
 * Every batch passes this style to getPolygonStyle, so a caller's lambda always starts from these
 * settings and never from its own earlier result.
 */
val defaultPolyStyle = PolygonStyle(
    drawPolygon = true,
    useFill = true,
    cornerRadius = 0f,
    strokeWidth = 2f,
    strokeColor = Color.White,
    fillColor = Color.White.copy(alpha = defaultFillPaintAlpha),
    shouldDrawShadows = true
)

/**
 * Gallero composable for showing a [WordBox] overlay. Wordboxes can be displayed with rounded corners
 * and a configurable fill and stroke.
 *
 * @param wordBoxesFlow the words that have been scanned from the input provider
 * @param frameFlow the frames the word boxes belong to, used to map the word boxes onto the overlay
 * @param drawPolygon Can be set to false to prevent drawing wordboxes on GUI
 * @param getPolygonStyle A lambda for configuring the [PolygonStyle] of the wordboxes
 */
@Composable
fun GalleroTextPatternWordboxOverlay(
    wordBoxesFlow: Flow<List<WordBox>>,
    frameFlow: Flow<FrameHandler.Frame>,
    drawPolygon: Boolean = true,
    getPolygonStyle: (polyStyle: PolygonStyle) -> PolygonStyle = { it }
) {
    val style = remember { defaultPolyStyle }
    // Shared by both collectors, the animator and the Canvas; it carries the mapped polygons, the
    // drawn point arrays, the visibility flag and the current style.
    val p = remember { PolygonElement(style) }
    // Keeping the path in State makes the Canvas redraw whenever the animator swaps in a new Path.
    val linePath = remember { mutableStateOf(Path()) }
    val polygonHelper = remember { PolygonViewHelper() }

    val view = LocalView.current
    // The listener ignores the animated value. Each update rebuilds the path from p.points, so the
    // drawing follows the latest points on every animator tick for as long as the animator runs.
    val animator = remember {
        ObjectAnimator.ofInt(view.display.refreshRate.toInt()).apply {
            duration = 1000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                linePath.value = updatePath(points = p.points)
            }
        }
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Gives the helper the overlay's size in pixels; this runs on every recomposition of the
        // box, so a size change is passed on.
        polygonHelper.setLayout(
            0, 0,
            with(LocalDensity.current) { maxWidth.toPx() }.toInt(),
            with(LocalDensity.current) { maxHeight.toPx() }.toInt()
        )
        // Plain remembered values, updated from the effects below
        var orientation = remember {
            0
        }
        // The left and top edges offset word-box corners into full-frame coordinates.
        var finderRect = remember {
            Rect.Zero
        }
        var frameWidth = remember {
            0
        }
        var frameHeight = remember {
            0
        }
        // If this is true for a front-camera frame, the horizontal flip in the mapping is skipped.
        var analyzerFrameMirrored = remember {
            false
        }
        var cameraModule = remember {
            CameraModule.BACK
        }
        // The key is constant, so the animator starts once when this enters composition, and the
        // DisposableEffect below cancels it when it leaves.
        LaunchedEffect(true) {
            // Start animation
            animator.start()
        }
        DisposableEffect(true) {
            onDispose {
                animator.cancel()
            }
        }
        // Only records the latest frame's geometry, so each word-box batch is mapped with whatever
        // frame arrived last. These are plain locals, so writing them never triggers
        // recomposition.
        LaunchedEffect(key1 = "Frame Processing") {
            frameFlow.onEach { frame ->
                frameWidth = frame.width
                frameHeight = frame.height
                orientation = frame.frameOrientation
                // When the frame has no finder rect, all edges become zero, so corners get no
                // offset.
                finderRect = Rect(
                    left = frame.finderRect?.left?.toFloat() ?: 0f,
                    top = frame.finderRect?.top?.toFloat() ?: 0f,
                    right = frame.finderRect?.right?.toFloat() ?: 0f,
                    bottom = frame.finderRect?.bottom?.toFloat() ?: 0f
                )
                analyzerFrameMirrored = frame.analyzerFrameMirrored
                cameraModule = frame.cameraModule
            }.launchIn(this)
        }
        LaunchedEffect(key1 = "Processing") {
            wordBoxesFlow.onEach { wordBoxes ->
                withContext(Dispatchers.Default) {
                    // Batches that arrive before a frame with nonzero size are dropped, which also
                    // keeps the divisions in the mapping away from zero.
                    if(frameWidth !=0 && frameHeight != 0){

                        // Each word box becomes a list of four corners expressed as fractions of
                        // the frame.
                        p.polygons = wordBoxes.map {
                            it.mapWordBoxRectToPointsArray(
                                frameHeight,
                                frameWidth,
                                orientation,
                                finderRect,
                                cameraModule,
                                analyzerFrameMirrored,
                            )
                        }

                        // An empty batch hides the overlay and clears its points, so old boxes
                        // disappear on the next redraw.
                        if (p.polygons.isEmpty()) {
                            p.shouldDrawPolygon = false
                            p.resetPoints()
                            return@withContext
                        }

                        // Style and geometry are computed at the same time. Because onEach handles
                        // values in order, awaiting both holds back the next batch until this one
                        // is finished.
                        awaitAll(
                            async(Dispatchers.Default) {
                                p.polygonStyle = getPolygonStyle(style)
                            },
                            async(Dispatchers.Main) {
                                // This runs on Main, the thread on which this composable's effect
                                // starts the animator that reads p.points.
                                animateToPolygon(p, polygonHelper)
                            }
                        )
                    }
                }

            }.launchIn(this)
        }

        val paint = remember {
            Paint().apply {
                isAntiAlias = true
            }
        }
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Reading the state before the early return keeps this draw block subscribed to
            // linePath.
            val updatedPath = linePath.value
            if (!drawPolygon) return@Canvas
            if (p.shouldDrawPolygon && p.polygonStyle.drawPolygon) {
                val fillColorARGB = p.polygonStyle.fillColor.toArgb()
                val cornerPathEffect = PathEffect.cornerPathEffect(p.polygonStyle.cornerRadius)

                // The fill is drawn first, so the stroke below sits on top of it with the same
                // corner rounding.
                if (p.polygonStyle.useFill) {
                    drawIntoCanvas {
                        it.apply {
                            paint.apply {
                                this.style = PaintingStyle.Fill
                                color = p.polygonStyle.fillColor
                                this.color = Color(fillColorARGB)
                                pathEffect = cornerPathEffect
                            }
                            drawPath(path = updatedPath, paint = paint)
                        }
                    }
                }

                drawPath(
                    path = updatedPath,
                    color = p.polygonStyle.strokeColor,
                    style = Stroke(
                        width = p.polygonStyle.strokeWidth,
                        pathEffect = cornerPathEffect
                    )
                )
            }
        }
    }
}

/**
 * Turns the overlay on and rebuilds p.points from p.polygons, one array per polygon. Arrays cannot
 * change size, so every stored array keeps eight floats, four x/y pairs, after passing through
 * polygonHelper.polygonToPoints.
 */
internal fun animateToPolygon(p: PolygonElement, polygonHelper: PolygonViewHelper) {
    if (!p.shouldDrawPolygon) {
        p.points = arrayListOf()
    }

    p.shouldDrawPolygon = true

    // The cast below works only because p.points is set to an ArrayList here.
    p.points = arrayListOf()
    p.polygons.forEach { polygon ->

        val pointsArray = floatArrayOf(
            0f, 0f,
            1f, 0f,
            1f, 1f,
            0f, 1f
        )

        // Every polygon needs its own array, because that array is stored rather than copied.
        polygonHelper.polygonToPoints(polygon, pointsArray)

        (p.points as MutableList<FloatArray>).add(pointsArray)
    }
}

/**
 * For an array such as [x0,y0,x1,y1,x2,y2,x3,y3], this calls moveTo(x0,y0), then lineTo at indices
 * 2, 4 and 6. A null list gives an empty path.
 */
private fun updatePath(points: List<FloatArray>?): Path {
    return Path().apply {
        // Each polygon becomes its own subpath starting at its first corner, closed so that every
        // outline has its closing edge.
        reset()
        points?.forEach { point ->
            moveTo(point[0], point[1])
            (2 until point.size step 2).forEach {
                lineTo(point[it], point[it + 1])
            }
            close()
        }
    }
}

/**
 * Maps the four corners of the bounding rect to fractions of the rotated frame and mirrors them
 * horizontally for a front camera whose frames are not already mirrored. The caller passes height
 * before width, matching the order of these parameters.
 */
internal fun WordBox.mapWordBoxRectToPointsArray(
    frameHeight: Int,
    frameWidth: Int,
    orientation: Int,
    finderRect: Rect,
    cameraModule: CameraModule,
    analyzerFrameMirrored: Boolean
) = this.boundingRect.toPointsList().map { point ->
    val frameRect = Rect(
        left = 0f,
        top = 0f,
        right = frameWidth.toFloat(),
        bottom = frameHeight.toFloat(),
    )
    // The frame rect is rotated about the origin, and mapRect writes the bounding box of the
    // result. For a 1280x720 frame at 90 degrees, the box spans x from -720 to 0 and y from 0 to
    // 1280, so its width is 720 and its height is 1280.
    val frameRectRot = Rect.Zero
        .toAndroidRectF()
        .apply {
            val rotationMatrix = Matrix()
            rotationMatrix.setRotate(orientation.toFloat(), 0f, 0f)
            rotationMatrix.mapRect(
                this,
                frameRect.toAndroidRectF()
            )
        }

    // Word-box corners are relative to the finder rect, so its left and top shift them into frame
    // coordinates before dividing.
    val (finderRectTop, finderRectLeft) = finderRect.top to finderRect.left

    val redrawPoint = PointF(
        /* x = */
        (point.x + finderRectLeft) / frameRectRot.width(),
        /* y = */
        (point.y + finderRectTop) / frameRectRot.height()
    )

    // Scaling by -1 about the point (0.5, 0.5) gives x' = 1 - x, so a corner at x = 0.2 moves to
    // 0.8 while y stays the same.
    if (cameraModule == CameraModule.FRONT && !analyzerFrameMirrored) {
        val rotationMatrix = Matrix()
        rotationMatrix.setScale(
            -1f,
            1f,
            0.5f,
            0.5f,
        )

        val mirroredPoint = FloatArray(2).apply {
            rotationMatrix.mapPoints(
                this,
                floatArrayOf(
                    redrawPoint.x,
                    redrawPoint.y
                )
            )
        }
        PointF(
            mirroredPoint[0],
            mirroredPoint[1]
        )
    } else {
        redrawPoint
    }
}

/**
 * Corners run top-left, top-right, bottom-right, bottom-left, the order in which updatePath joins
 * them.
 */
private fun android.graphics.Rect.toPointsList(): List<Point> {
    return listOf(
        Point(left, top),
        Point(right, top),
        Point(right, bottom),
        Point(left, bottom)
    )
}
