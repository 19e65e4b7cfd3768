/*
 * Throttles and licence-gates barcode detection on preview frames. handleFrame drops frames within
 * the interval of the last accepted one. detect runs the licence check, then the detector, and a
 * refusal becomes a Failure carrying the licence message. notifyHandlers passes the outcome to
 * every registered handler while holding the set's lock.
 */
package io.gallero.sdk.barcode

import android.os.SystemClock
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton

/**
 * Runs a [GalleroBarcodeDetector] on camera frames, at most once per detection interval, and
 * passes each result (null when nothing was found) or the license error to the result handlers.
 */
open class BarcodeDetectorFrameHandler(internal val barcodeDetector: GalleroBarcodeDetector) : FrameHandler() {
    /**
     * Handlers are called in the order they were added, and a handler added twice is kept once.
     */
    private val handlers = LinkedHashSet<BarcodeDetectorResultHandler>()
    internal val sapManager = SapSingleton.getInstance()
    private var detectionIntervalMs = 0L
    private var lastDetection = 0L

    interface BarcodeDetectorResultHandler : BaseResultHandler<BarcodeScanningResult, SdkLicenseError>

    fun setDetectionInterval(detectionIntervalInMs: Long) {
        detectionIntervalMs = detectionIntervalInMs
    }

    fun addResultHandler(handler: BarcodeDetectorResultHandler) {
        synchronized(handlers) { handlers.add(handler) }
    }

    fun removeResultHandler(handler: BarcodeDetectorResultHandler) {
        synchronized(handlers) { handlers.remove(handler) }
    }

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A lastDetection of 0 means no frame has been accepted yet. With a 500 ms interval and
        // the last accepted frame at 10000, a frame at 10300 is dropped (300 < 500) and one at
        // 10500 runs. With the default interval of 0, every frame runs.
        if (lastDetection != 0L && now - lastDetection < detectionIntervalMs) return false
        // Set before detect, so a frame that ends in a licence failure also starts a new interval.
        lastDetection = now
        return detect(previewFrame, true)
    }

    /**
     * Detects on [previewFrame] behind the license check and notifies the handlers.
     */
    protected fun detect(previewFrame: Frame, isLive: Boolean): Boolean {
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) {
            return notifyHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
        }
        val result = barcodeDetector.detectFromNv21(previewFrame.frame, previewFrame.width, previewFrame.height,
                previewFrame.frameOrientation, previewFrame.finderRect, isLive)
        // The frame copy gets an empty byte array, so handlers receive the frame's size,
        // orientation and finder rectangle but not its pixels.
        return notifyHandlers(FrameHandlerResult.Success(result, previewFrame.copy(frame = ByteArray(0))))
    }

    protected open fun notifyHandlers(result: FrameHandlerResult<BarcodeScanningResult?, SdkLicenseError>): Boolean = processResult {
        synchronized(handlers) {
            @Suppress("UNCHECKED_CAST")
            handlers.fold(false) { acc, h -> acc or h.handle(result as FrameHandlerResult<BarcodeScanningResult, SdkLicenseError>) }
        }
    }
}
