/*
 * Runs a TextPatternScanner on each camera preview frame and passes the outcome to registered
 * result handlers. The license check comes first. If it fails, handlers get a Failure and the
 * method returns false. A non-null scan result goes to handlers as a Success, together with a copy
 * of the frame built from an empty byte array. A null result notifies no one. Handler registration
 * is guarded by the set's own lock, while handleFrame locks the instance.
 */
package io.gallero.sdk.textpattern

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

class TextPatternScannerFrameHandler(private val textPatternScanner: TextPatternScanner) : FrameHandler() {

    fun interface ResultHandler : BaseResultHandler<TextPatternScannerResult, SdkLicenseError>
    abstract class TextPatternScannerResultHandler : ResultHandler

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, textPatternScanner: TextPatternScanner)
                : TextPatternScannerFrameHandler {
            val textPatternScannerFrameHandler = TextPatternScannerFrameHandler(textPatternScanner)
            cameraView.addFrameHandler(textPatternScannerFrameHandler)
            return textPatternScannerFrameHandler
        }
    }

    private val sapManager: SapManager = SapSingleton.getInstance()
    /**
     * Being a set, registering the same handler twice keeps a single entry.
     */
    private val resultHandlers = mutableSetOf<ResultHandler>()

    private fun notifyHandlers(data: FrameHandlerResult<TextPatternScannerResult, SdkLicenseError>): Boolean {
        return processResult {
            var contour = false
            synchronized(resultHandlers) {
                for (resultHandler in resultHandlers) {
                    // The non-short-circuiting `or` calls every handler even after one returns
                    // true, and the combined value goes to processResult.
                    contour = contour or resultHandler.handle(data)
                }
            }
            contour
        }
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { this.resultHandlers.add(resultHandler) }
    }

    fun clearResultHandlers() {
        synchronized(resultHandlers) { this.resultHandlers.clear() }
    }

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {

        // No scan runs unless the TextLineRecognition feature is licensed.
        if (!sapManager.checkLicenseStatus(SdkFeature.TextLineRecognition)) {
            notifyHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
            return false
        }

        val textPatternScannerResult = textPatternScanner.scan(
                previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, previewFrame.finderRect)

        return if (textPatternScannerResult != null) {
            notifyHandlers(
                    FrameHandlerResult.Success(textPatternScannerResult, previewFrame.copy(ByteArray(0)))
            )
        } else {
            // Nothing was recognized in this frame, so no handler is called.
            true
        }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { this.resultHandlers.remove(resultHandler) }
    }

}
