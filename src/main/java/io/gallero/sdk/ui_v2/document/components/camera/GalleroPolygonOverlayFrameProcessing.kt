/*
 * Turns each document-detection result into the state of a polygon overlay drawn over the camera
 * preview. DetectedFrameHandler wraps processDetectedFrame in a suspend lambda that captures refs
 * to the overlay's frame size, finder rect, orientation and camera module, so every call reads
 * their current values. Each frame's polygon has its point order rotated and, for an unmirrored
 * front camera, its points mapped through the matrix. It is then either hidden or given its
 * highlight, stroke colors, auto-snap appearance and stroke animation. The scratch arrays
 * pointMapped and transformedPoint are shared across points and calls.
 */
package io.gallero.sdk.ui_v2.document.components.camera

import android.graphics.Matrix
import android.graphics.PointF

import androidx.compose.ui.geometry.Rect

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.util.isDefault
import io.gallero.sdk.util.view.PolygonViewHelper

import java.util.Collections

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Both pointMapped and transformedPoint need at least two elements, because indices 0 and 1 are
 * written and read for each point.
 */
internal suspend fun processDetectedFrame(
    frame: DocumentScannerFrameHandler.DetectedFrame?,
    frameWidth: Ref.IntRef,
    frameHeight: Ref.IntRef,
    finderRect: Ref.ObjectRef<Rect>,
    orientation: Ref.IntRef,
    polygonOverlayExtension: List<PolygonOverlayExtension>,
    polygonState: PolygonElement,
    cameraModule: Ref.ObjectRef<CameraModule>,
    analyzerFrameMirrored: Ref.BooleanRef,
    pointMapped: FloatArray,
    matrix: Matrix,
    transformedPoint: FloatArray,
    isPolygonOk: (DocumentDetectionStatus) -> Boolean,
    getOkPolygonStyle: (PolygonStyle) -> PolygonStyle,
    defaultPolygonStyle: PolygonStyle,
    getNotOkPolygonStyle: (PolygonStyle) -> PolygonStyle,
    polygonHelper: PolygonViewHelper,
) {
    withContext(Dispatchers.Default) {
        // With either frame dimension at zero, the call returns before changing polygonState, so
        // whatever polygon was set before stays as it is.
        if (frameWidth.element == 0 || frameHeight.element == 0) return@withContext

        // The polygon is only rotated by the orientation when no finder rect is set
        val adjustedOrientation = if (finderRect.element == Rect.Zero) orientation.element else 0

        // Only the first AutoSnapPolygonExtension in the list is used; when there is none, the
        // initAppearance job below does nothing.
        val autoSnapExtension = polygonOverlayExtension.firstOrNull { it is AutoSnapPolygonExtension } as? AutoSnapPolygonExtension

        // A null frame yields an empty polygon, which is hidden by the empty check below.
        var polygon: List<PointF> = frame?.polygon ?: emptyList()
        // Collections.rotate shifts the order of the points, not their coordinates: an orientation
        // of 90 gives distance 1, so [a, b, c, d] becomes [d, a, b, c]. An orientation of 45 gives
        // distance 0, because the division truncates.
        polygon = polygon.toMutableList().apply { Collections.rotate(this, adjustedOrientation / 90) }.toList()

        // The polygon is assigned first because the front-camera mapping below reads
        // polygonState.polygon and replaces it.
        polygonState.polygon = polygon

        // Unmirrored front camera frames need their points mapped through the matrix
        if (cameraModule.element == CameraModule.FRONT && !analyzerFrameMirrored.element) {
            polygonState.polygon = polygonState.polygon.map { point ->
                pointMapped[0] = point.x
                pointMapped[1] = point.y
                // Each point is copied into a new PointF, because both scratch arrays are
                // overwritten for the next point.
                matrix.mapPoints(transformedPoint, pointMapped)
                PointF(transformedPoint[0], transformedPoint[1])
            }
        }

        // An empty or default polygon turns drawing off and resets the points. The early return
        // skips the style and animation jobs.
        if (polygonState.polygon.isEmpty() || polygonState.polygon.isDefault()) {
            polygonState.shouldDrawPolygon = false
            polygonState.resetPoints()
            return@withContext
        }

        // All five jobs start concurrently and awaitAll suspends until every one finishes. Both
        // color jobs write the same defaultStrokeColor, so their order does not matter.
        listOf(
            async(Dispatchers.Default) {
                // A null frame is judged as ERROR_NOTHING_DETECTED.
                polygonState.shouldHighlight = isPolygonOk(frame?.detectionStatus ?: DocumentDetectionStatus.ERROR_NOTHING_DETECTED)
            },
            async(Dispatchers.Default) {
                polygonState.apply {
                    okStrokeColor = getOkPolygonStyle(defaultPolygonStyle).strokeColor
                    defaultStrokeColor = defaultPolygonStyle.strokeColor
                }
            },
            async(Dispatchers.Default) {
                polygonState.apply {
                    errorStrokeColor = getNotOkPolygonStyle(defaultPolygonStyle).strokeColor
                    defaultStrokeColor = defaultPolygonStyle.strokeColor
                }
            },
            async(Dispatchers.Default) { autoSnapExtension?.initAppearance() },
            async(Dispatchers.Main) {
                polygonState.apply {
                    // The animator receives the already rotated and mapped polygon, together with
                    // the state's draw and remove values.
                    strokeAnimator.applyWithPolygon(
                        polygonState.polygon,
                        polygonState.draw,
                        polygonState.remove,
                        polygonHelper
                    )
                }
            }
        ).awaitAll()
    }
}

/**
 * The per-frame step of the overlay: processes each detection result with the overlay's state.
 */
internal fun DetectedFrameHandler(
    frameWidth: Ref.IntRef,
    frameHeight: Ref.IntRef,
    finderRect: Ref.ObjectRef<Rect>,
    orientation: Ref.IntRef,
    polygonOverlayExtension: List<PolygonOverlayExtension>,
    polygonState: PolygonElement,
    cameraModule: Ref.ObjectRef<CameraModule>,
    analyzerFrameMirrored: Ref.BooleanRef,
    pointMapped: FloatArray,
    matrix: Matrix,
    transformedPoint: FloatArray,
    isPolygonOk: (DocumentDetectionStatus) -> Boolean,
    getOkPolygonStyle: (PolygonStyle) -> PolygonStyle,
    defaultPolygonStyle: PolygonStyle,
    getNotOkPolygonStyle: (PolygonStyle) -> PolygonStyle,
    polygonHelper: PolygonViewHelper,
): suspend (DocumentScannerFrameHandler.DetectedFrame?) -> Unit = { frame ->
    processDetectedFrame(
        frame, frameWidth, frameHeight, finderRect, orientation, polygonOverlayExtension, polygonState,
        cameraModule, analyzerFrameMirrored, pointMapped, matrix, transformedPoint,
        isPolygonOk, getOkPolygonStyle, defaultPolygonStyle, getNotOkPolygonStyle, polygonHelper
    )
}
