/*
 * Connects the camera to a HealthInsuranceCardScanner. The camera view calls handleFrame with each
 * preview frame, and the frame is scanned inside the finder rectangle when one is set. The outcome
 * goes to every registered result handler. A licence refusal reaches the handlers as a Failure
 * carrying the licence status message. A recognition that returns null is dropped without
 * notifying anyone.
 */
package io.gallero.sdk.hicscanner

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Reads the health insurance card in each preview frame (in the finder when there is one) and hands
 * the result, or the licence error, to its result handlers.
 */
class HealthInsuranceCardScannerFrameHandler(private val scanner: HealthInsuranceCardScanner) : FrameHandler() {

    fun interface ResultHandler : BaseResultHandler<EuropeanHealthInsuranceCardRecognitionResult, SdkLicenseError>

    private val sapManager: SapManager = SapSingleton.getInstance()
    /**
     * Handlers are called in insertion order, and a handler added twice is kept once. Every add,
     * remove and notify locks the set, so handleFrame can run while handlers are added or removed.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    /**
     * Every handler sees the result because `or` does not short-circuit and the handler call comes
     * first. A true from one handler does not skip the others, and the return value is true if any
     * handler returned true.
     */
    private fun notifyHandlers(result: FrameHandlerResult<EuropeanHealthInsuranceCardRecognitionResult, SdkLicenseError>): Boolean = processResult {
        synchronized(resultHandlers) { resultHandlers.fold(false) { handled, it -> it.handle(result) or handled } }
    }

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        if (!sapManager.checkLicenseStatus(SdkFeature.EHICRecognition)) {
            notifyHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
            return false
        }
        // The scanner checks the licence again and may return null; in that case the frame is not
        // handled and nobody is notified.
        val result = scanner.recognize(previewFrame.frame, previewFrame.width, previewFrame.height,
            previewFrame.frameOrientation, previewFrame.finderRect) ?: return false
        // Handlers get a copy of the frame whose pixel array is replaced by an empty one. They
        // receive the frame's metadata without holding on to the image bytes.
        return notifyHandlers(FrameHandlerResult.Success(result, previewFrame.copy(frame = ByteArray(0))))
    }

    companion object {
        /**
         * Registers the new handler with the camera view. Result handlers must still be added for
         * anything to be notified.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, scanner: HealthInsuranceCardScanner): HealthInsuranceCardScannerFrameHandler =
            HealthInsuranceCardScannerFrameHandler(scanner).also { cameraView.addFrameHandler(it) }
    }
}
