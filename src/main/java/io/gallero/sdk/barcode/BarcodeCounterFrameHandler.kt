/*
 * Adds a one-shot mode and a view handler to the detector frame handler.
 * performSingleShotDetection enables the handler and flags the next frame. handleFrame then
 * restores the earlier enabled state and detects once, skipping the interval check, while ordinary
 * frames go to the parent only when enabled. Every result reaches the view handler before the
 * registered handlers.
 */
package io.gallero.sdk.barcode

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * The frame handler of the scan-and-count view: while disabled it ignores live frames, and
 * [performSingleShotDetection] detects on the next frame only. Each result also goes to the view
 * handler that draws the barcodes.
 */
class BarcodeCounterFrameHandler(barcodeDetector: GalleroBarcodeDetector) : BarcodeDetectorFrameHandler(barcodeDetector) {
    @Volatile
    private var singleShot = false
    /**
     * Written only by the first call of a pending shot. For a disabled handler called twice before
     * a frame, it keeps false, so the handler is disabled again after the shot.
     */
    private var enabledBeforeShot = false
    private var viewHandler: BarcodeDetectorResultHandler? = null

    fun interface ResultHandler : BarcodeDetectorResultHandler {
        override fun handle(result: FrameHandlerResult<BarcodeScanningResult, SdkLicenseError>): Boolean
    }

    companion object {
        /**
         * Attaches a [BarcodeCounterFrameHandler] to [cameraView], or returns the one already attached.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, barcodeDetector: GalleroBarcodeDetector): BarcodeCounterFrameHandler {
            // An attached handler is reused and barcodeDetector is then ignored; otherwise a new
            // handler is built around it.
            val handler = cameraView.getAttachedFrameHandler(BarcodeCounterFrameHandler::class.java)
                    ?: BarcodeCounterFrameHandler(barcodeDetector)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }

    fun setViewHandler(handler: BarcodeDetectorResultHandler?) {
        viewHandler = handler
    }

    /**
     * Detects on the next frame, even while the handler is disabled (the camera view passes frames
     * to enabled handlers only, so it is enabled until that frame).
     */
    fun performSingleShotDetection() {
        if (!singleShot) enabledBeforeShot = isEnabled
        singleShot = true
        isEnabled = true
    }

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        if (!singleShot) return if (isEnabled) super.handleFrame(previewFrame) else false
        singleShot = false
        // Restored before detection, and the shot passes isLive = false without touching
        // lastDetection.
        isEnabled = enabledBeforeShot
        return detect(previewFrame, false)
    }

    override fun notifyHandlers(result: FrameHandlerResult<BarcodeScanningResult?, SdkLicenseError>): Boolean {
        // The view handler's return value is ignored; only the registered handlers decide what is
        // returned.
        @Suppress("UNCHECKED_CAST")
        viewHandler?.handle(result as FrameHandlerResult<BarcodeScanningResult, SdkLicenseError>)
        return super.notifyHandlers(result)
    }
}
