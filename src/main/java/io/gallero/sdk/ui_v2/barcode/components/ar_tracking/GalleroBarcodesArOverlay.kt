/*
 * Renders an augmented-reality overlay that follows barcodes in the camera preview. A frame
 * coroutine writes frame size, orientation, finder rectangle, mirroring and camera module into
 * local variables. A barcode coroutine reads those values through lambdas and publishes a list of
 * BarcodeElement values. An animator set to repeat forever rebuilds one closed Path per element on
 * each tick, and a Canvas, a clickable box and an optional custom view render each path. Helpers
 * below normalize detected quads, expire barcodes that stop appearing, retarget polygon animations
 * and turn flat point arrays into paths.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.DpSize
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui_v2.common.utils.currentSyncTimeMillis
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlinx.coroutines.flow.SharedFlow

/**
 * Retention window in milliseconds: a barcode stays in the buffer until this long after the last
 * frame that contained it.
 */
const val retainBarcodeTimeoutMs = 700L

/**
 * Composable that manages UI overlays with detected barcodes.
 * @param barcodesFlow Flow of barcode events to display overlays for
 * @param frameFlow Flow of camera frames for processing overlay positions
 * @param shouldHighlight Predicate function to determine if a barcode should be highlighted
 * @param getData Suspending function to retrieve data required for overlay rendering
 * @param view Composable view function to render overlay content
 * @param getPolygonStyle Function to customize polygon drawing style based on state
 * @param onClick Callback for barcode overlay interaction
 */
@Composable
fun <T> GalleroBarcodesArOverlay(
    barcodesFlow: SharedFlow<BarcodeScannerResult>,
    frameFlow: SharedFlow<FrameHandler.Frame>,
    shouldHighlight: (BarcodeItem) -> Boolean,
    getData: suspend (BarcodeItem) -> T?,
    view: @Composable (
        path: Path,
        barcodeItem: BarcodeItem,
        data: T,
        shouldHighlight: Boolean
    ) -> Unit,
    getPolygonStyle: (inputStyle: BarcodePolygonStyle, item: BarcodeItem) -> BarcodePolygonStyle,
    onClick: (BarcodeItem) -> Unit
) {

    val polygonViewHelper = remember { PolygonViewHelper() }
    // Latest elements published by processBarcodes. The animator reads this on every tick, so new
    // elements appear on the next tick rather than on recomposition.
    var barcodeElements = remember { emptyList<BarcodeElement<T>>() }
    // Held in Compose state so the clickable boxes and custom views recompose whenever the
    // animator replaces the map.
    val paths = remember { mutableStateOf(mapOf<Path, BarcodeElement<T>>()) }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val widthPx = LocalDensity.current.run { maxWidth.toPx() }.toInt()
        val heightPx = LocalDensity.current.run { maxHeight.toPx() }.toInt()
        // Sizes the helper to the overlay's pixel bounds, starting at the origin. This runs again
        // each time this scope recomposes.
        polygonViewHelper.setLayout(0, 0, widthPx, heightPx)

        // Ordered by globalIndex. Two BarcodeItem values with the same globalIndex therefore share
        // one key, which matches compareBarcodeItems.
        val previousBarcodeFrameBuffer = remember {
            sortedMapOf<BarcodeItem, Long>(Comparator<BarcodeItem> { first, second ->
                first.globalIndex.compareTo(second.globalIndex)
            })
        }

        // Style for barcode polygon
        val globalPolygonStyle = remember {
            BarcodePolygonStyle(
                true,
                true,
                true,
                0f,
                2f,
                0f,
                2f,
                Color.White,
                Color.Black,
                Color.Transparent,
                Color.Transparent,
                true
            )
        }

        // These plain locals are written by processFrames callbacks and read by processBarcodes
        // through lambdas. Barcode processing therefore sees the values of the most recent frame
        // at read time, not the values present when it was launched.
        var frameOrientation = remember { 0 }
        var analyticsFrameFinder = remember { Rect.Zero }
        var frameHeight = remember { 0 }
        var frameWidth = remember { 0 }
        var frameMirrored = remember { false }
        var cameraModule = remember { CameraModule.BACK }

        val localView = LocalView.current

        // Animator for updating polygon positions, ticking at the display refresh rate
        val animator: ValueAnimator = remember {
            // The animated integer is never read. The animator only serves as a ticker that fires
            // the update listener.
            ObjectAnimator.ofInt(
                localView.display.refreshRate.toInt()
            ).apply {
                // A one-second cycle that restarts indefinitely keeps update callbacks coming for
                // as long as the animator runs.
                duration = 1000L
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    // Builds a fresh map with new Path objects from each element's current points.
                    // Because the keys change on every tick, the state always changes and the
                    // overlay content is redrawn.
                    paths.value = barcodeElements.associate { element ->
                        return@associate updatePath(element.points) to element
                    }
                }
            } as ValueAnimator
        }

        // Run and dispose animator
        LaunchedEffect(true) {
            // The constant key means the animator is started once and is not restarted when this
            // recomposes.
            animator.runAnimator()
        }
        DisposableEffect(true) {
            // Releases the animator when the overlay leaves composition.
            onDispose {
                animator.animatorDisposable()
            }
        }

        // Process new camera frames
        LaunchedEffect("Frame Processing") {
            // Runs once for this composition and keeps the frame metadata locals current.
            processFrames(
                previousFrameFlow = frameFlow,
                updateHeight = { frameHeight = it },
                updateWidth = { frameWidth = it },
                updateOrientation = { frameOrientation = it },
                updateFinder = { analyticsFrameFinder = it },
                updateMirroring = { frameMirrored = it },
                updateModule = { cameraModule = it }
            )
        }

        // Process recognized barcodes
        LaunchedEffect("Processing") {
            // Frame values are passed as lambdas so that each read picks up whatever processFrames
            // wrote last.
            processBarcodes<T>(
                barcodeResultFlow = barcodesFlow,
                frameHeight = { frameHeight },
                frameWidth = { frameWidth },
                previousBarcodeFrameBuffer = previousBarcodeFrameBuffer,
                updateBarcodeElements = { barcodeElements = it },
                globalPolygonStyle = globalPolygonStyle,
                frameOrientation = { frameOrientation },
                analyticsFrameFinder = { analyticsFrameFinder },
                cameraModule = { cameraModule },
                frameMirrored = { frameMirrored },
                shouldHighlight = shouldHighlight,
                getData = getData,
                getPolygonStyle = getPolygonStyle,
                polygonHelper = polygonViewHelper
            )
        }

        // Draw animated polygons
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = remember { canvasDraw(paths) }
        )

        // Display custom views
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // For each polygon, draws a transparent clickable box over its bounding rectangle and
            // then the custom view. Clicks therefore hit the whole rectangle, not only the
            // polygon's shape.
            paths.value.forEach { (path: Path, element: BarcodeElement<T>) ->
                val bounds = path.getBounds()
                val density = LocalDensity.current
                Box(
                    modifier = Modifier
                        .size(
                            DpSize(
                                with(density) { bounds.width.toDp() },
                                with(density) { bounds.height.toDp() }
                            )
                        )
                        // Place the clickable area over the polygon bounds
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            layout(placeable.width, placeable.height) {
                                // The box is sized to the bounds in dp and then offset to the
                                // bounds' top-left in pixels. For example, bounds with left 100
                                // and top 40 place the box at (100, 40).
                                placeable.place(path.getBounds().left.toInt(), path.getBounds().top.toInt())
                            }
                        }
                        .clickable { onClick(element.barcodeItem) },
                    contentAlignment = Alignment.TopStart,
                    content = {}
                )
                val data = element.data
                // Elements whose data is still null keep their click area but show no custom view.
                if (data != null) {
                    view(
                        path,
                        element.barcodeItem,
                        data,
                        element.shouldHighlight
                    )
                }
            }
        }
    }
}

/**
 * Maps the barcode's extended quad from frame coordinates to normalized points,
 * mirroring them horizontally for a non-mirrored front camera frame.
 */
internal fun mapBarcodePolygonToPointsArray(
    barcode: BarcodeItem,
    frameHeight: Int,
    frameWidth: Int,
    orientation: Int,
    finderRect: Rect,
    cameraModule: CameraModule,
    analyticFrameMirrored: Boolean
): List<PointF> {
    // Each quad point is offset by the finder's top-left and divided by the rotated frame's size,
    // which yields coordinates in the range 0 to 1 when the point lies inside the frame.
    return barcode.extendedQuad.mapIndexed { _, point ->
        val frameRect = Rect(0f, 0f, frameWidth.toFloat(), frameHeight.toFloat())
        val rotatedRect = Rect.Zero.toAndroidRectF()
        val matrix = Matrix()
        matrix.setRotate(orientation.toFloat(), 0f, 0f)
        // mapRect returns the bounding box of the rotated frame, so width and height swap at 90 or
        // 270 degrees. For example, a 1920x1080 frame rotated by 90 yields width 1080 and height
        // 1920.
        matrix.mapRect(rotatedRect, frameRect.toAndroidRectF())
        val top = finderRect.top
        val left = finderRect.left
        val x = (point.x + left) / rotatedRect.width()
        val y = (point.y + top) / rotatedRect.height()
        val normalizedPoint = PointF(x, y)
        // Only a front-camera frame that is not already mirrored gets flipped.
        if (cameraModule == CameraModule.FRONT && !analyticFrameMirrored) {
            val mirrorMatrix = Matrix()
            // Scaling by -1 around x = 0.5 maps x to 1 - x, so 0.2 becomes 0.8 and y is left
            // unchanged.
            mirrorMatrix.setScale(-1f, 1f, 0.5f, 0.5f)
            val mirroredPoint = FloatArray(2)
            mirrorMatrix.mapPoints(mirroredPoint, floatArrayOf(normalizedPoint.x, normalizedPoint.y))
            PointF(mirroredPoint[0], mirroredPoint[1])
        } else {
            PointF(x, y)
        }
    }
}

/**
 * Barcode identity across frames rests on globalIndex alone.
 */
internal fun BarcodeItem.compareBarcodeItems(item: BarcodeItem): Boolean {
    return globalIndex == item.globalIndex
}

/**
 * Refreshes the expiry time of the barcodes in [list] and drops the expired ones from [map].
 */
internal fun processNewFrame(list: List<BarcodeItem>, map: MutableMap<BarcodeItem, Long>) {
    val currentTime = currentSyncTimeMillis()
    // Removes existing entries for the barcodes seen in this frame, so re-adding them below
    // replaces the stored key and its expiry.
    map.entries.removeAll { entry ->
        list.any { item -> entry.key.compareBarcodeItems(item) }
    }
    // Seen barcodes get now plus 700 ms. For example, an item seen at t = 1000 expires after t =
    // 1700 unless it appears again.
    list.forEach { item ->
        map[item] = retainBarcodeTimeoutMs + currentTime
    }
    // Entries just refreshed can never be older than now, so only barcodes missing from this frame
    // can drop out here.
    map.entries.removeAll { entry ->
        entry.value < currentTime
    }
}

fun <T> animateToPolygon(barcodeElement: BarcodeElement<T>, polygonHelper: PolygonViewHelper) {
    // On the first call the current points are set straight to the polygon, so a new barcode
    // appears in place instead of sliding from its default points.
    if (!barcodeElement.shouldDrawPolygon) {
        polygonHelper.polygonToPoints(barcodeElement.polygon, barcodeElement.points)
    }
    barcodeElement.shouldDrawPolygon = true
    // The target coordinates go into animationPoints. Each animator then moves toward the entry at
    // its own index, which requires animators to line up with animationPoints.
    polygonHelper.polygonToPoints(barcodeElement.polygon, barcodeElement.animationPoints)
    barcodeElement.animators.forEachIndexed { index, animation ->
        animation.animateToFinalPosition(barcodeElement.animationPoints[index])
    }
}

fun updatePath(points: FloatArray): Path {
    val path = Path()
    path.reset()
    // Points are flat x,y pairs. The array needs an even length of at least two, otherwise
    // indexing reaches past the end.
    path.moveTo(points[0], points[1])
    val pathPoints = mutableListOf<PointF>()
    // Connects the remaining pairs in order, and close() then joins the last pair back to the
    // first.
    for (i in 2 until points.size step 2) {
        pathPoints.add(PointF(points[i], points[i + 1]))
        path.lineTo(points[i], points[i + 1])
    }
    pathPoints.add(PointF(points[points.lastIndex - 1], points[points.lastIndex]))
    path.close()
    return path
}
