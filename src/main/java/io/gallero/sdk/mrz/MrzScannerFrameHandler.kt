/*
 * Connects the camera to the MRZ scanner. Each preview frame is checked against the MRZ licence,
 * scanned within its finder rectangle in LIVE mode, and the outcome is sent to every registered
 * handler. Handlers may be added or removed from any thread, since the set is guarded by its own
 * lock.
 */
package io.gallero.sdk.mrz

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Scans each preview frame for the machine-readable zone (in the finder when there is one) and
 * hands the result, or the licence error, to its result handlers.
 */
class MrzScannerFrameHandler(private val mrzScanner: MrzScanner) : FrameHandler() {

    fun interface ResultHandler : BaseResultHandler<MrzScannerResult, SdkLicenseError>

    private val sapManager: SapManager = SapSingleton.getInstance()
    /**
     * A LinkedHashSet keeps handlers in the order they were added and ignores adding the same one
     * twice.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    private fun notifyHandlers(result: FrameHandlerResult<MrzScannerResult, SdkLicenseError>): Boolean = processResult {
        // The non-short-circuit or runs every handler; the fold gives true when any of them
        // handled the result.
        synchronized(resultHandlers) { resultHandlers.fold(false) { handled, it -> it.handle(result) or handled } }
    }

    /**
     * Frames are handled one at a time per instance.
     */
    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        if (!sapManager.checkLicenseStatus(SdkFeature.MRZRecognition)) {
            notifyHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
            // Returns without scanning, so no frame is read while the licence check fails.
            return false
        }
        val result = mrzScanner.scan(previewFrame.frame, previewFrame.width, previewFrame.height,
            previewFrame.frameOrientation, previewFrame.finderRect, MrzScanningMode.LIVE)
        // The frame passed on keeps its size, orientation and finder but gets an empty byte array
        // instead of the pixel data.
        return notifyHandlers(FrameHandlerResult.Success(result, previewFrame.copy(frame = ByteArray(0))))
    }

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, mrzScanner: MrzScanner): MrzScannerFrameHandler =
            MrzScannerFrameHandler(mrzScanner).also { cameraView.addFrameHandler(it) }
    }
}
