package io.gallero.sdk.ui_v2.barcode.common

import android.graphics.Point
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResultCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Picks the barcode whose quad centre lies nearest the frame centre; on equal distance the earlier
 * item is kept because only a strictly smaller distance replaces it. An empty list gives null.
 */
fun List<BarcodeItem>.getFocusedBarcode(frame: FrameHandler.Frame): BarcodeItem? {
    if (this.isEmpty()) return null
    var focusedBarcode = first()
    var focusBarcodeDistance = averagePointDistanceToFrameCenter(focusedBarcode, frame)
    forEach { item ->
        val distance = averagePointDistanceToFrameCenter(item, frame)
        if (focusBarcodeDistance.compareTo(distance) > 0) {
            focusBarcodeDistance = distance
            focusedBarcode = item
        }
    }
    return focusedBarcode
}

/**
 * Plain mean of the points, e.g. (0,0),(4,0),(4,2),(0,2) gives (2,1). An empty list divides by
 * zero and gives NaN.
 */
private fun getCenterOfPoints(points: List<Point>): ResultPoint {
    var x = 0f
    var y = 0f
    points.forEach {
        x += it.x
        y += it.y
    }
    return ResultPoint(x / points.size, y / points.size)
}

fun averagePointDistanceToFrameCenter(item: BarcodeItem, frame: FrameHandler.Frame): Float {
    val center = getCenterOfPoints(item.quad)
    val frameRect = frame.finderRect

    // With a finder rect the centre is half its width and height, measured from the origin and not
    // from the rect's own left and top.
    val frameCenter = if (frameRect!=null) {
        ResultPoint(frameRect.width() / 2f, frameRect.height() / 2f)
    } else {
        ResultPoint(frame.width / 2f, frame.height / 2f)
    }
    return ResultPoint.distance(center, frameCenter)
}

suspend fun loadData(delegate: BarcodeItemMapper, item: BarcodeScannerUiItem) : BarcodeMappedData {
    // Each callback resumes the continuation, so the mapper must call only one of them and only
    // once; an error surfaces as IllegalStateException in the caller.
    return suspendCancellableCoroutine { continuation ->
        delegate.mapBarcodeItem(
            item.barcode,
            object : BarcodeMappingResultCallback {
                override fun onResult(data: BarcodeMappedData) {
                    continuation.resume(data)
                }
            },
            object : BarcodeMappingErrorCallback {
                override fun onError() {
                    continuation.resumeWithException(IllegalStateException("Mapping failed"))
                }
            }
        )
    }
}
