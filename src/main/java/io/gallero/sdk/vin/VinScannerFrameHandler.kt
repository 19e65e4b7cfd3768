package io.gallero.sdk.vin

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 *  Implementation of the [FrameHandler], which is responsible for Vehicle identification number scanning.
 */
class VinScannerFrameHandler(private val vinScanner: VinScanner): FrameHandler() {

    fun interface ResultHandler : BaseResultHandler<VinScannerResult, SdkLicenseError>

    abstract class TextRecognitionScannerResultHandler: ResultHandler

    /**
     * Insertion order is kept, so handlers are called in the order they were added. Adding the
     * same handler twice has no effect.
     */
    private val resultHandlers: MutableSet<ResultHandler> = LinkedHashSet()

    /**
     * Every handler is called even after one returns true; the result is true if any handler
     * returned true.
     */
    private fun notifyHandlers(frameResult: FrameHandlerResult<VinScannerResult, SdkLicenseError>): Boolean {
        return processResult {
            var result = false
            // Locks the same monitor as add, remove and clear, so the set cannot change while it
            // is being copied; handlers may add or remove handlers from inside handle.
            synchronized(resultHandlers) {
                for (resultHandler in resultHandlers.toList()) {
                    result = result or resultHandler.handle(frameResult)
                }
            }
            result
        }
    }

    /**
     * Add result handler for this `FrameHandler`.
     */
    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    /**
     * Remove result handler.
     */
    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    /**
     * Removes all result handlers.
     */
    fun clearResultHandlers() {
        synchronized(resultHandlers) { resultHandlers.clear() }
    }

    private val sapManager: SapManager = SapSingleton.getInstance()

    /**
     * Serializes frames so vinScanner.scan never runs on two frames at once.
     */
    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        // A failed license check reports a Failure to the handlers and skips scanning. Returning
        // false here ignores the handlers' own return values.
        if (!sapManager.checkLicenseStatus(SdkFeature.TextLineRecognition)) {
            notifyHandlers(FrameHandlerResult.Failure(SdkLicenseError(sapManager.getLicenseStatus().licenseStatusMessage)))
            return false
        }
        val result = vinScanner.scan(
            previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, previewFrame.finderRect
        )
        // The frame is copied with an empty byte array so the result does not keep the pixel
        // buffer. A null result, meaning no match yet, returns true without notifying the
        // handlers.
        return if (result != null) notifyHandlers(FrameHandlerResult.Success(result, previewFrame.copy(frame = ByteArray(0)))) else true
    }

    companion object {
        /**
         * Attaches this [VinScannerFrameHandler] to a [IGalleroCameraView] and subscribes to using the
         * specified [VinScannerFrameHandler] as a frame handler.
         *
         * @param cameraView A [IGalleroCameraView] which will be used as a source of preview frames.
         * @return A new instance of [VinScannerFrameHandler].
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, vinScanner: VinScanner): VinScannerFrameHandler {
            // The handler has no result handlers yet; add them after attach returns.
            val result = VinScannerFrameHandler(vinScanner)
            cameraView.addFrameHandler(result)
            return result
        }
    }

}
