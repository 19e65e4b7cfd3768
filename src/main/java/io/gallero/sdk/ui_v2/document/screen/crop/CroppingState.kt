/*
 * Holds the cropping screen's editable state as separate state flows for the screen to observe.
 * Every polygon edit goes through onPolygonChanged, which writes the polygon, the detection status
 * and the origin type together. reset feeds it the full-image polygon with RESET.
 */
package io.gallero.sdk.ui_v2.document.screen.crop

import android.graphics.PointF
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.common.LineSegmentFloat
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the cropping screen edits: the page's polygon (normalised points), where it came from, its
 * detection status, the clockwise rotation in degrees, and the detected lines that the corners snap to.
 */
class CroppingState(private val initialPolygon: List<PointF>) {

    enum class PolygonType { INITIAL, DETECTION, RESET, USER }

    val polygon = MutableStateFlow(initialPolygon)
    val polygonType = MutableStateFlow(PolygonType.INITIAL)
    val documentDetectionStatus = MutableStateFlow<DocumentDetectionStatus?>(null)
    val rotation = MutableStateFlow(0)
    val verticalLines = MutableStateFlow<List<LineSegmentFloat>>(emptyList())
    val horizontalLines = MutableStateFlow<List<LineSegmentFloat>>(emptyList())

    fun onPolygonChanged(
        newPolygon: List<PointF>,
        status: DocumentDetectionStatus? = null,
        type: PolygonType = PolygonType.USER
    ) {
        polygon.value = newPolygon
        // A call that omits status clears any earlier detection status to null.
        documentDetectionStatus.value = status
        polygonType.value = type
    }

    fun rotateCW() {
        // The value is never wrapped: four turns give 360 and a fifth gives 450, so it is not
        // reduced modulo 360.
        rotation.value += 90
    }

    /**
     * Back to the whole image, as the page was before any polygon.
     */
    fun reset() = onPolygonChanged(io.gallero.sdk.util.PolygonHelper.getFullPolygon(), null, PolygonType.RESET)
}
