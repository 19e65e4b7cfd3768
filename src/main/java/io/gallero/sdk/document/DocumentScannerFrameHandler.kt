/*
 * Runs document detection on each camera preview frame and passes the outcome to a set of
 * registered result handlers. `handleFrame` first checks the edge-detection license, and if that
 * fails it sends a `Failure` to the handlers. Otherwise it scans either the whole frame or only
 * the finder area. It wraps the status, the polygon, the frame size and the scores in a
 * `DetectedFrame` and sends a `Success` that carries a byte-less copy of the frame. Delivery goes
 * through `processResult` with a task that calls every handler while holding the handlers set's
 * lock. That same lock also guards add, remove and clear.
 */
package io.gallero.sdk.document

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider
import java.util.Collections

class DocumentScannerFrameHandler(context: Context, private val documentScanner: DocumentScanner) : FrameHandler() {
    /**
     * Holds the registered handlers. Because it is a set, adding the same handler twice registers
     * it only once. Every access is synchronized on this set.
     */
    private val handlers: MutableSet<ResultHandler> = mutableSetOf()

    private val sapManager = SapSingleton.getInstance()

    private val logger = LoggerProvider.getLogger()

    /**
     * The scanner returns points relative to the finder area. Each point is scaled by the finder
     * size and offset by the finder's origin, then divided by the frame size. For example, at
     * orientation 0 with a 1000x500 frame and a finder at left 100, top 50, size 400x200, the
     * point (0.5, 0.5) becomes ((200+100)/1000, (100+50)/500) = (0.3, 0.3).
     */
    private fun mapPolygonToPointsArray(
        polygon: List<PointF>,
        frameWidth: Int,
        frameHeight: Int,
        orientation: Int,
        finderRect: RectF
    ): List<PointF> {
        // At 0 or 180 degrees the frame's width divides x. At 90 or 270 degrees the width and
        // height swap roles as divisors.
        val isPortrait = orientation % 180 == 0
        val horizontalRatio = (if (isPortrait) frameWidth else frameHeight).toFloat()
        val verticalRatio = (if (isPortrait) frameHeight else frameWidth).toFloat()

        val finderWidth = finderRect.width()
        val finderHeight = finderRect.height()
        val finderLeft = finderRect.left
        val finderTop = finderRect.top

        return polygon.map { point ->
            PointF(
                (point.x * finderWidth + finderLeft) / horizontalRatio,
                (point.y * finderHeight + finderTop) / verticalRatio
            )
        }
    }

    /**
     * Rotates a copy of the rectangle about (`px`, `py`), which by default is the centre of the
     * unit square, and returns the bounding box of the result. A null rectangle gives null. For
     * example, (0, 0, 0.5, 1) turned 90 degrees becomes (0, 0, 1, 0.5).
     */
    private fun rotateRect(
        frameOrientation: Int,
        rect: RectF?,
        px: Float = 0.5f,
        py: Float = 0.5f
    ): RectF? {
        return rect?.run {
            val result = RectF(this)
            Matrix().apply {
                setRotate(frameOrientation.toFloat(), px, py)
                mapRect(result)
            }
            result
        }
    }

    /**
     * Defines handler for document scan results.
     */
    fun interface ResultHandler : BaseResultHandler<DetectedFrame, SdkLicenseError>

    /**
     * Defines handler for document scan results.
     */
    abstract class DocumentScannerResultHandler : ResultHandler

    /**
     * Detected frame container.
     * Includes information about detected document.
     */
    class DetectedFrame(
            /** Document scan result */
            @JvmField val detectionStatus: DocumentDetectionStatus,
            polygon: List<PointF>,
            /** Considering orientation of detected frame */
            @JvmField val frameOrientation: Int,
            /** Considering orientation of detected frame */
            @JvmField val frameWidth: Int,
            /** Considering orientation of detected frame */
            @JvmField val frameHeight: Int,
            @JvmField val detectionScores: DocumentDetectionScores?,
            @JvmField val finderRect: Rect?) {
        /**
         * Detected document on image.
         */
        @JvmField
        val polygon: List<PointF>

        init {
            // `unmodifiableList` wraps the caller's list without copying it, so later changes to
            // that list still show through the wrapper.
            this.polygon = Collections.unmodifiableList(polygon)
        }

        @Deprecated(
            level = DeprecationLevel.WARNING,
            replaceWith = ReplaceWith("DetectedFrame(detectionStatus, polygon, frameOrientation, frameWidth, frameHeight, detectionScore, finderRect, requiredPageAspectRatios)"),
            message = "Constructor is deprecated due to detectionScore value missing, use another constructor or replace it directly with:"
        )
        /**
         * Leaves `detectionScores` and `finderRect` null.
         */
        constructor(
            detectionStatus: DocumentDetectionStatus,
            polygon: List<PointF>,
            frameOrientation: Int,
            frameWidth: Int,
            frameHeight: Int
        ) : this(
            detectionStatus = detectionStatus,
            polygon = polygon,
            frameOrientation = frameOrientation,
            frameWidth = frameWidth,
            frameHeight = frameHeight,
            detectionScores = null,
            finderRect = null
        )
    }

    /**
     * Adds an handler for document scan results.
     */
    fun addResultHandler(handler: ResultHandler) {
        // Uses the same lock as the notification task, so a handler cannot be added while the
        // handlers are being iterated.
        synchronized(handlers) { handlers.add(handler) }
    }

    /**
     * Removes a previously added handler for document scan results.
     */
    @Suppress("unused")
    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.remove(handler) }
    }

    /**
     * Removes all previously added handlers for document scan results.
     */
    @Suppress("unused")
    fun clearResultHandlers() {
        synchronized(handlers) { handlers.clear() }
    }

    /**
     * The instance lock handles one frame at a time. It is separate from the handlers set's lock.
     */
    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        logger.logMethod()

        // When the license check fails, the handlers get a `Failure`, and the method returns false
        // whatever the handlers return.
        return if (!sapManager.checkLicenseStatus(SdkFeature.EdgeDetection)) {
            val msg = sapManager.licenseStatus.licenseStatusMessage
            val b = FrameHandlerResult.Failure(SdkLicenseError(msg))
            notifyHandlers(b)
            false
        } else {
            val finderRect = previewFrame.finderRect
            // Giving an area limits detection to the finder, and the returned points are then
            // relative to that area.
            val documentScan = if (finderRect != null) {
                documentScanner.scanInArea(
                    nv21 = previewFrame.frame,
                    width = previewFrame.width,
                    height = previewFrame.height,
                    frameOrientation = previewFrame.frameOrientation,
                    areaRect = finderRect
                )
            } else {
                documentScanner.scan(
                    nv21 = previewFrame.frame,
                    width = previewFrame.width,
                    height = previewFrame.height,
                    frameOrientation = previewFrame.frameOrientation
                )
            }

            // A null scan result becomes `ERROR_NOTHING_DETECTED` with an empty polygon.
            val detectedFrame = DetectedFrame(
                detectionStatus = documentScan?.status ?: DocumentDetectionStatus.ERROR_NOTHING_DETECTED,
                polygon = if (finderRect != null) {
                    // Only finder-area results need remapping to whole-frame coordinates. A
                    // whole-frame scan keeps its normalized points as they are.
                    documentScan?.pointsNormalized?.let {
                        mapPolygonToPointsArray(
                            polygon = it,
                            frameWidth = previewFrame.width,
                            frameHeight = previewFrame.height,
                            orientation = previewFrame.frameOrientation,
                            finderRect = RectF(finderRect)
                        )
                    } ?: emptyList()
                } else documentScan?.pointsNormalized ?: emptyList(),
                frameOrientation = previewFrame.frameOrientation,
                frameWidth = previewFrame.width,
                frameHeight = previewFrame.height,
                detectionScores = documentScan?.detectionScores,
                finderRect = previewFrame.finderRect
            )

            // subscribers get the frame without its image bytes
            val frame = previewFrame.copy(frame = byteArrayOf())
            val result = FrameHandlerResult.Success(detectedFrame, frame)
            // The value returned from `handleFrame` is the notification result, so it is true when
            // any handler reports that it handled the frame.
            notifyHandlers(result)
        }
    }

    fun notifyHandlers(result: FrameHandlerResult<DetectedFrame, SdkLicenseError>): Boolean {
        // The task is handed to the base class's `processResult`, and its Boolean becomes the
        // return value here.
        return processResult(NotifyHandlersTask(result))
    }

    private inner class NotifyHandlersTask(
            private val result: FrameHandlerResult<DetectedFrame, SdkLicenseError>)
        : () -> Boolean {

        // every handler is called, the result is true if any of them handled it
        override fun invoke() = synchronized(handlers) {
            // Non-short-circuit `or` makes sure handlers after the first one that returns true
            // still get called. An empty set gives false.
            handlers.fold(false) { accum, h ->
                accum or h.handle(result)
            }
        }
    }

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, detector: DocumentScanner): DocumentScannerFrameHandler {
            // If the camera view already has a handler of this class, that one is returned and
            // `detector` is not used. The camera view must be a `View` for the cast that fetches
            // the context to succeed.
            val handler = cameraView.getAttachedFrameHandler(DocumentScannerFrameHandler::class.java)
                ?: DocumentScannerFrameHandler((cameraView as View).context, detector)

            cameraView.addFrameHandler(handler)

            return handler
        }
    }
}
