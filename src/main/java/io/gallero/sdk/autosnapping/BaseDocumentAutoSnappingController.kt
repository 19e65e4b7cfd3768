/*
 * Gates auto-snapping on document detection. Each frame's outline is compared with the previous
 * frame's outline, and only an OK status, exactly four corners and a steady outline let the base
 * controller's predicates run.
 */
package io.gallero.sdk.autosnapping

import android.graphics.PointF
import io.gallero.sdk.camera.autosnapping.BaseAutoSnappingController
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.ui.camera.IGalleroCameraView
import kotlin.math.abs

/**
 * Snaps when the document is detected with [DocumentDetectionStatus.OK] and its outline stays in
 * place (no corner moves more than [MAX_CORNER_MOVE] of the frame between two frames) long enough.
 */
abstract class BaseDocumentAutoSnappingController(cameraView: IGalleroCameraView) :
    BaseAutoSnappingController<BaseDocumentAutoSnappingController.Param>(cameraView) {

    /**
     * @param detectionStatus the status of the frame's detection
     * @param polygon the document's corners, normalized to the frame
     */
    class Param(val detectionStatus: DocumentDetectionStatus, val polygon: List<PointF>)

    private var lastPolygon: List<PointF> = emptyList()

    @Synchronized
    override fun runPredicates(param: Param): Boolean {
        /**
         * Corners are compared by index, so they must arrive in the same order each frame. With
         * the 0.03 limit, a corner moving from x 0.50 to 0.52 counts as steady, while a move to
         * 0.54 does not. The first frame is never steady, because lastPolygon starts empty.
         */
        val steady = param.polygon.size == lastPolygon.size && param.polygon.indices.all {
            abs(param.polygon[it].x - lastPolygon[it].x) <= MAX_CORNER_MOVE &&
                abs(param.polygon[it].y - lastPolygon[it].y) <= MAX_CORNER_MOVE
        }
        /**
         * Stored before the status check, so a rejected frame still becomes the reference for the
         * next frame.
         */
        lastPolygon = param.polygon
        if (param.detectionStatus != DocumentDetectionStatus.OK || param.polygon.size != 4 || !steady) {
            resetPredicates()
            return false
        }
        return super.runPredicates(param)
    }

    companion object {
        const val MAX_CORNER_MOVE = 0.03f
    }
}
