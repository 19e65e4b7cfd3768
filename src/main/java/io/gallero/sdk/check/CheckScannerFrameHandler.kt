/*
 * Connects a CheckScanner to a camera view's preview frames. attach builds a handler and adds it
 * to the view; for each frame handleFrame checks the licence, scans the whole frame or only the
 * finder area, and passes the outcome to every registered result handler. The frame counts as
 * handled if any handler returned true. handleFrame is synchronized, so frames are scanned one at
 * a time.
 */
package io.gallero.sdk.check

import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Scans each preview frame for a cheque (in the finder when there is one) and hands the result, or
 * the licence error when the licence is not valid, to its result handlers.
 */
class CheckScannerFrameHandler(private val checkScanner: CheckScanner) : FrameHandler() {

    /**
     * When true, a successful result carries the preview frame's bytes; otherwise they are left out.
     */
    var returnFrameOnSuccess = false

    fun interface ResultHandler : BaseResultHandler<CheckScanningResult, SdkLicenseError>

    private val sapManager: SapManager = SapSingleton.getInstance()
    private val resultHandlers = LinkedHashSet<ResultHandler>()

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    private fun notifyHandlers(result: FrameHandlerResult<CheckScanningResult, SdkLicenseError>): Boolean = processResult {
        // handle(result) is evaluated before the or, so every handler is called even after one
        // returns true.
        synchronized(resultHandlers) { resultHandlers.fold(false) { handled, it -> it.handle(result) or handled } }
    }

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        if (!sapManager.licenseStatus.isValid) {
            // Without a valid licence the handlers get a Failure with the status message, and
            // false is returned whatever they answer.
            notifyHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
            return false
        }
        val finder = previewFrame.finderRect
        val result = if (finder == null) checkScanner.scan(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)
        else checkScanner.scanInArea(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, finder)
        // Unless returnFrameOnSuccess is set, the frame is copied with an empty byte array, so the
        // result holds no reference to the image bytes.
        return notifyHandlers(FrameHandlerResult.Success(result, if (returnFrameOnSuccess) previewFrame else previewFrame.copy(frame = ByteArray(0))))
    }

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, checkScanner: CheckScanner): CheckScannerFrameHandler =
            CheckScannerFrameHandler(checkScanner).also { cameraView.addFrameHandler(it) }
    }
}
