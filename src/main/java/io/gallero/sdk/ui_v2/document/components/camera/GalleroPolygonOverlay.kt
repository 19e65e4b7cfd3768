package io.gallero.sdk.ui_v2.document.components.camera

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Matrix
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
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.dynamicanimation.animation.SpringAnimation
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun GalleroPolygonArOverlay(
    resultFlow: SharedFlow<DocumentScannerFrameHandler.DetectedFrame>,
    frameFlow: SharedFlow<FrameHandler.Frame>,
    drawPolygon: Boolean = true,
    isPolygonOk: (status: DocumentDetectionStatus?) -> Boolean = { status ->
        when (status) {
            DocumentDetectionStatus.OK,
            DocumentDetectionStatus.OK_FLASH_NEEDED,
            DocumentDetectionStatus.OK_CAPTURE_IMMEDIATELY,
            DocumentDetectionStatus.OK_TOO_NOISY,
            DocumentDetectionStatus.OK_SMALL_SIZE -> true
            else -> false
        }
    },
    getOkPolygonStyle: (PolygonStyle) -> PolygonStyle = { style ->
        style.copy(
            shouldFillPolygon = true,
            shouldStrokePolygon = true,
            polygonStrokeColor = Color(0xFF049CD9),
            polygonFillColor = Color(0xFF049CD9).copy(alpha = defaultFillPaintAlpha),
        )
    },
    getNotOkPolygonStyle: (PolygonStyle) -> PolygonStyle = { style ->
        style.copy(
            shouldFillPolygon = true,
            shouldStrokePolygon = true,
            polygonStrokeColor = Color.White,
            polygonFillColor = Color.White.copy(alpha = defaultFillPaintAlpha),
        )
    },
    polygonOverlayExtension: List<PolygonOverlayExtension> = listOf()
) {
    val polyStyle = remember { defaultPolyStyle }
    val polygonState: PolygonElement = remember {
        PolygonElement(polyStyle).apply {
            if (animators.isEmpty()) {
                // Guarded so the springs are built once per PolygonElement; stiffness 300 with
                // damping 0.9 gives a quick, slightly underdamped settle.
                animators = animationPoints.asSequence().mapIndexed { i, finalPoint ->
                    SpringAnimation(this, PolyPointWrapper(i), finalPoint)
                        .apply {
                            spring.stiffness = 300f
                            spring.dampingRatio = 0.9f
                        }
                }.toList()
            }
        }
    }
    val polygonPath = remember { mutableStateOf(Path()) }
    val polygonHelper = remember { PolygonViewHelper() }
    val view = LocalView.current
    // Repeats indefinitely so the polygon path is rebuilt on every animation frame
    val animator = remember {
        // The integer range is only a tick source; the update listener ignores the animated value
        // and re-reads the spring-driven points each frame.
        ObjectAnimator.ofInt(view.display.refreshRate.toInt()).apply {
            duration = 1000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                for (extension in polygonOverlayExtension) {
                    extension.updatePolygon(polygonState.points)
                }
                polygonPath.value = updatePath(polygonState.points)
            }
        }
    }
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        polygonHelper.setLayout(
            0, 0,
            with(LocalDensity.current) { maxWidth.toPx() }.toInt(),
            with(LocalDensity.current) { maxHeight.toPx() }.toInt(),
        )
        // These are plain locals wrapped in remember, not state: writes from the collectors do not
        // trigger recomposition and are lost if the composable recomposes.
        var frameHeight = remember { 0 }
        var viewportRect = remember { Rect.Zero }
        var frameWidth = remember { 0 }
        var orientation = remember { 0 }
        var isFrontCamera = remember { false }
        var cameraModule = remember { CameraModule.BACK }
        // Constant key runs this once per composition lifetime, so the animator is started a
        // single time and never restarted on recomposition.
        LaunchedEffect(key1 = true) {
            animator.start()
        }
        polygonOverlayExtension.forEach {
            it.Init()
        }

        // Cancels the infinite animator when the overlay leaves composition; otherwise its
        // listener would keep rebuilding the path for a discarded state.
        DisposableEffect(key1 = true, effect = {
            onDispose {
                if (animator.isRunning) {
                    animator.cancel()
                }
            }
        })

        // Frame Processing
        LaunchedEffect(key1 = "Frame Processing", block = {
            frameFlow.collect {
                frameWidth = it.frameWidth
                frameHeight = it.frameHeight
                viewportRect = it.viewportRect
                orientation = it.screenRotation
                isFrontCamera = it.isFrontCamera
                cameraModule = if (it.isFrontCamera) CameraModule.FRONT else CameraModule.BACK
            }
        })
        val mirrorMatrix: Matrix = remember {
            Matrix().apply {
                setScale(
                    /* sx = */ -1f,
                    /* sy = */ 1f,
                    /* px = */ 0.5f,
                    /* py = */ 0.5f
                )
            }
        }
        // Scratch buffers reused for every corner transform to avoid allocating per frame; the
        // mirrored and plain paths each use their own.
        val pointsA: FloatArray = remember { FloatArray(2) }
        val pointsB: FloatArray = remember { FloatArray(2) }
        LaunchedEffect(key1 = "Processing", block = {
            resultFlow.collect {
                frameWidth = it.imageWidth
                frameHeight = it.imageHeight
                viewportRect = it.viewport
                // A zero-sized frame would make the viewport transform divide by zero, so such
                // results are dropped before touching the polygon state.
                if (frameWidth == 0 || frameHeight == 0) return@collect
                val polygon = it.polygon
                polygonOverlayExtension.forEach { overlay ->
                    overlay.onPolygonDetected(polygon)
                }
                polygonState.polygon = polygon
                // Front camera results are mirrored horizontally about the centre (scale -1 around
                // 0.5) so the overlay matches the mirrored preview.
                if (cameraModule == CameraModule.FRONT) {
                    with(polygonState.polygon) {
                        topLeft.mirrorTransformWithViewport(
                            pointsA, mirrorMatrix, frameWidth, frameHeight,
                            viewportRect, orientation == 0,
                        )
                        topRight.mirrorTransformWithViewport(
                            pointsA, mirrorMatrix, frameWidth, frameHeight,
                            viewportRect, orientation == 0,
                        )
                        bottomRight.mirrorTransformWithViewport(
                            pointsA, mirrorMatrix, frameWidth, frameHeight,
                            viewportRect, orientation == 0,
                        )
                        bottomLeft.mirrorTransformWithViewport(
                            pointsA, mirrorMatrix, frameWidth, frameHeight,
                            viewportRect, orientation == 0,
                        )
                    }
                } else {
                    with(polygonState.polygon) {
                        topLeft.transformWithViewport(
                            pointsB,
                            frameWidth,
                            frameHeight,
                            viewportRect,
                            orientation == 0,
                        )
                        topRight.transformWithViewport(
                            pointsB,
                            frameWidth,
                            frameHeight,
                            viewportRect,
                            orientation == 0,
                        )
                        bottomRight.transformWithViewport(
                            pointsB,
                            frameWidth,
                            frameHeight,
                            viewportRect,
                            orientation == 0,
                        )
                        bottomLeft.transformWithViewport(
                            pointsB,
                            frameWidth,
                            frameHeight,
                            viewportRect,
                            orientation == 0,
                        )
                    }
                }
                // Only an accepted status moves the animated corners; a rejected status changes
                // the colours but leaves the polygon at its last accepted position.
                val style = when (isPolygonOk(it.status)) {
                    true -> {
                        initPolygon(polygonState, polygonHelper)
                        getOkPolygonStyle(polyStyle)
                    }
                    false -> getNotOkPolygonStyle(polyStyle)
                }
                polygonState.style = style
            }
        })
        val paint: Paint = remember { Paint().apply { isAntiAlias = true } }
        val backgroundPaint: Paint = remember { Paint().apply { isAntiAlias = true } }
        // Canvas
        val backgroundDisplayAnimator: ProgressPolygonAnimation? = remember {
            polygonOverlayExtension.filterIsInstance<ProgressPolygonAnimation>().firstOrNull()
        }
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                if (drawPolygon) {
                    drawIntoCanvas {
                        it.drawPath(polygonPath.value, paint)
                    }
                }
                polygonOverlayExtension.forEach {
                    it.onCanvasDraw(this)
                }
                if (backgroundDisplayAnimator?.backgroundAnimationToggle() ?: true) {
                    drawIntoCanvas {
                        it.withSave {
                            it.nativeCanvas.drawPolygon(
                                polygonState.points,
                                backgroundDisplayAnimator?.backgroundPaint() ?: paint,
                                backgroundDisplayAnimator?.backgroundPaint() ?: backgroundPaint,
                            )
                        }
                    }
                }
            }
        )
    }
}

private const val defaultFillPaintAlpha: Float = 0.5f

// PolyStyle
val defaultPolyStyle = PolygonStyle(
    shouldFillPolygon = true,
    shouldStrokePolygon = true,
    polygonStrokeWidth = 0f,
    polygonCornerRadius = 2f,
    polygonStrokeColor = Color.White,
    polygonFillColor = Color.White.copy(alpha = defaultFillPaintAlpha),
    shouldDrawCircles = true,
    animateOnDetectionChange = null,
)

internal fun initPolygon(polygonState: PolygonElement, polygonHelper: PolygonViewHelper) {
    // On the first accepted detection the drawn points jump straight to the target, so the springs
    // start at the detection instead of animating in from the origin.
    if (polygonState.shouldDrawPolygon.not()) {
        polygonHelper.polygonToPoints(polygonState.polygon, polygonState.points)
    }
    polygonState.shouldDrawPolygon = true
    polygonHelper.polygonToPoints(polygonState.polygon, polygonState.animationPoints)
    // Each spring drives one coordinate: animators and animationPoints are index-aligned, one per
    // float in the points array.
    polygonState.animators.forEachIndexed { index, animation ->
        animation.animateToFinalPosition(polygonState.animationPoints[index])
    }
}

/**
 * Expects x,y pairs with at least one pair; e.g. 8 floats give a move to (p0,p1) then lines to
 * three more corners and a closing edge back. An empty array would fail on points[0].
 */
private fun updatePath(points: FloatArray): Path {
    val polygon = Path()
    polygon.reset()
    polygon.moveTo(points[0], points[1])
    for (point in 2 until points.size step 2) {
        polygon.lineTo(points[point], points[point + 1])
    }
    polygon.close()
    return polygon
}
