/*
 * Checks the licence for each preview frame, then runs the scanner's live scan on the frame,
 * limited to the finder rectangle when one is set, and passes the result to every registered
 * handler. The handlers sit in an insertion-ordered set that adding, removing and notifying all
 * lock, so other threads may change it.
 */
package io.gallero.sdk.creditcard

import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Scans each preview frame for a credit card in live mode (in the finder when there is one) and
 * hands the result, or the licence error when the licence is not valid, to its result handlers.
 */
class CreditCardScannerFrameHandler(private val creditCardScanner: CreditCardScanner) : FrameHandler() {

    fun interface ResultHandler : BaseResultHandler<CreditCardScanningResult, SdkLicenseError>

    private val sapManager: SapManager = SapSingleton.getInstance()
    /**
     * A handler added twice is kept once and called once per frame, in the order of its first
     * addition.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    private fun notifyHandlers(result: FrameHandlerResult<CreditCardScanningResult, SdkLicenseError>): Boolean = processResult {
        // The non-short-circuiting or calls every handler even after one returns true; the result
        // is true if any did.
        synchronized(resultHandlers) { resultHandlers.fold(false) { handled, it -> it.handle(result) or handled } }
    }

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        // With an invalid licence no scan runs: handlers get the failure and the frame counts as
        // not handled.
        if (!sapManager.licenseStatus.isValid) {
            notifyHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
            return false
        }
        val result = creditCardScanner.scan(previewFrame.frame, previewFrame.width, previewFrame.height,
            previewFrame.frameOrientation, previewFrame.finderRect)
        // The success keeps the frame's other fields but replaces its pixel data with an empty
        // array.
        return notifyHandlers(FrameHandlerResult.Success(result, previewFrame.copy(frame = ByteArray(0))))
    }

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, creditCardScanner: CreditCardScanner): CreditCardScannerFrameHandler =
            CreditCardScannerFrameHandler(creditCardScanner).also { cameraView.addFrameHandler(it) }
    }
}
