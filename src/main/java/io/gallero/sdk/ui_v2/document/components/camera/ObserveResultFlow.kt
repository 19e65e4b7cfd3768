/*
 * Subscribes to a stream of detected document frames and passes each emission, including null, to
 * a single DetectedFrameHandler built from the given state. The frame size, finder rectangle,
 * orientation, camera module and mirroring flag are passed as Ref cells. The handler therefore
 * holds those shared cells rather than copies of their current values.
 */
package io.gallero.sdk.ui_v2.document.components.camera

import android.graphics.Matrix
import androidx.compose.ui.geometry.Rect
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun CoroutineScope.observeResultFlow(
    resultFlow: SharedFlow<DocumentScannerFrameHandler.DetectedFrame?>,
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
    polygonHelper: PolygonViewHelper
) {
    // launchIn starts collection in the receiver scope and returns at once without waiting. The
    // same handler instance then receives every frame until that scope is cancelled.
    resultFlow
        .onEach(
            DetectedFrameHandler(
                frameWidth, frameHeight,
                finderRect, orientation,
                polygonOverlayExtension, polygonState,
                cameraModule, analyzerFrameMirrored,
                pointMapped, matrix, transformedPoint,
                isPolygonOk, getOkPolygonStyle, defaultPolygonStyle, getNotOkPolygonStyle,
                polygonHelper
            )
        )
        .launchIn(this)
}
