/*
 * Draws a detected document polygon over a camera preview in Compose. It collects two shared
 * flows. Frame metadata is written into remembered Ref holders, while detection results go to
 * observeResultFlow together with those holders, the view helper, the mirror matrix and the style
 * callbacks. PolygonElement's draw lambda forwards points to every extension and stores a closed
 * Path in state, and the Canvas renders that path through PolygonDrawer. The box's pixel size is
 * pushed to PolygonViewHelper on each recomposition of its content.
 */
package io.gallero.sdk.ui_v2.document.components.camera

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
import androidx.compose.ui.platform.LocalDensity
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun GalleroPolygonArOverlay(
    resultFlow: SharedFlow<DocumentScannerFrameHandler.DetectedFrame?>,
    frameFlow: SharedFlow<FrameHandler.Frame>,
    drawPolygon: Boolean = true,
    isPolygonOk: (status: DocumentDetectionStatus?) -> Boolean = { status ->
        when (status) {
            // Only OK counts as acceptable; every other status, including null, falls to false.
            DocumentDetectionStatus.OK -> true
            else -> false
        }
    },
    getOkPolygonStyle: (PolygonStyle) -> PolygonStyle = { style ->
        style.copy(
            useFill = true,
            drawPolygon = true,
            strokeColor = Color(0xFF049CD9),
            fillColor = Color(0xFF049CD9).copy(alpha = defaultFillPaintAlpha),
        )
    },
    getNotOkPolygonStyle: (PolygonStyle) -> PolygonStyle = { style ->
        style.copy(
            useFill = true,
            drawPolygon = true,
            strokeColor = Color.White,
            fillColor = Color.White.copy(alpha = defaultFillPaintAlpha),
        )
    },
    polygonOverlayExtension: List<PolygonOverlayExtension> = listOf()
) {
    // One base style instance is shared by PolygonElement and observeResultFlow, so both derive ok
    // and not-ok styles from the same values.
    val polyStyle = remember { defaultPolyStyle }
    // Assigning a new Path, as draw and remove do, changes the state value and makes the Canvas
    // redraw.
    val polygonPath = remember { mutableStateOf(Path()) }
    // Remembered without keys, so these lambdas keep the extension list and style callbacks from
    // the first composition, even if later compositions pass different arguments.
    val polygonState: PolygonElement = remember {
        PolygonElement(polyStyle, getOkPolygonStyle, getNotOkPolygonStyle).apply {
            // Each drawn polygon goes to the extensions (e.g. the capture animation's start
            // polygon) and becomes the path that the canvas draws.
            draw = { points ->
                shouldDrawPolygon = true
                for (extension in polygonOverlayExtension) {
                    extension.updatePolygon(points)
                }
                polygonPath.value = updatePath(points)
            }
            // The empty Path plus the cleared flag leave nothing to draw.
            remove = {
                shouldDrawPolygon = false
                polygonPath.value = Path()
            }
        }
    }
    val polygonHelper = remember { PolygonViewHelper() }
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        // Runs on every recomposition of the box, so a size change reaches the helper; dp sizes
        // become pixels and are truncated by toInt.
        polygonHelper.setLayout(
            0, 0,
            with(LocalDensity.current) { maxWidth.toPx() }.toInt(),
            with(LocalDensity.current) { maxHeight.toPx() }.toInt(),
        )
        // Holders of the last frame's metadata; the detection handler reads them on every result.
        val frameWidth = remember { Ref.IntRef() }
        val frameHeight = remember { Ref.IntRef() }
        // Until the first frame arrives, results are read against an empty finder rect and the
        // back camera.
        val finderRect = remember { Ref.ObjectRef<Rect>().apply { element = Rect.Zero } }
        val orientation = remember { Ref.IntRef() }
        val cameraModule = remember { Ref.ObjectRef<CameraModule>().apply { element = CameraModule.BACK } }
        val analyzerFrameMirrored = remember { Ref.BooleanRef() }
        // Called on every recomposition of this box, not just once.
        polygonOverlayExtension.forEach {
            it.Init()
        }

        // Cancels a running polygon animation when the overlay leaves composition.
        DisposableEffect(key1 = true, effect = {
            onDispose {
                polygonState.strokeAnimator.cancel()
            }
        })

        // Frame Processing
        LaunchedEffect(key1 = "Frame Processing", block = {
            frameFlow.collect {
                // Plain Ref fields, not Compose state, so these per-frame writes cause no
                // recomposition; the result collector reads whichever frame came last.
                frameWidth.element = it.width
                frameHeight.element = it.height
                // A missing finder rect becomes Rect.Zero, and integer bounds are converted to
                // floats.
                finderRect.element = it.finderRect?.let { rect ->
                    Rect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
                } ?: Rect.Zero
                orientation.element = it.frameOrientation
                cameraModule.element = it.cameraModule
                analyzerFrameMirrored.element = it.analyzerFrameMirrored
            }
        })
        // Mirrors about x = 0.5: x' = -(x - 0.5) + 0.5 = 1 - x, so 0.2 maps to 0.8 and y is
        // unchanged, which suits 0..1 normalized coordinates.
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
        // The two FloatArray(2) are scratch buffers allocated once. With constant keys, both
        // effects start once and run until the overlay leaves composition.
        LaunchedEffect(key1 = "Processing", block = {
            observeResultFlow(
                resultFlow, frameWidth, frameHeight, finderRect, orientation,
                polygonOverlayExtension, polygonState, cameraModule, analyzerFrameMirrored,
                FloatArray(2), mirrorMatrix, FloatArray(2),
                isPolygonOk, getOkPolygonStyle, polyStyle, getNotOkPolygonStyle, polygonHelper
            )
        })
        // Both paints are anti-aliased and handed to PolygonDrawer, one for each detection state.
        val okPaint: Paint = remember { Paint().apply { isAntiAlias = true } }
        val notOkPaint: Paint = remember { Paint().apply { isAntiAlias = true } }
        // Canvas
        val progressAnimation: ProgressPolygonAnimation? = remember {
            // Only the first ProgressPolygonAnimation among the extensions is used; null if there
            // is none.
            polygonOverlayExtension.filterIsInstance<ProgressPolygonAnimation>().firstOrNull()
        }
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = PolygonDrawer(
                polygonPath, drawPolygon, polygonOverlayExtension, polygonState, progressAnimation,
                okPaint, notOkPaint
            )
        )
    }
}

private const val defaultFillPaintAlpha: Float = 0.5f

// PolyStyle
val defaultPolyStyle = PolygonStyle(
    drawPolygon = true,
    useFill = true,
    cornerRadius = 2f,
    strokeWidth = 0f,
    strokeColor = Color.White,
    fillColor = Color.White.copy(alpha = defaultFillPaintAlpha),
    shouldDrawShadows = false,
)

/**
 * Points are flat x,y pairs. For example, [0,0, 10,0, 10,10] moves to (0,0), draws lines to (10,0)
 * and (10,10), then closes back to the start. An empty array, or one of odd length, throws an
 * index exception.
 */
private fun updatePath(points: FloatArray): Path {
    val polygon = Path()
    polygon.reset()
    polygon.moveTo(points[0], points[1])
    // Starts at index 2 because the first pair was used by moveTo.
    for (point in 2 until points.size step 2) {
        polygon.lineTo(points[point], points[point + 1])
    }
    polygon.close()
    return polygon
}
