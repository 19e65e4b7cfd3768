/*
 * Runs barcode recognition on camera preview frames and passes each outcome to a set of registered
 * result handlers. For each frame, handleFrame asks a debouncer whether to skip, checks the
 * barcode licence, scans the NV21 data (inside the finder rectangle if the frame has one), applies
 * the optional filter and notifies the handlers. After a frame whose filtered result still holds
 * barcodes, the debouncer is activated, so the frames that follow are skipped for the scanning
 * interval. Registering and notifying handlers both lock the handler set, and handleFrame is
 * synchronized on the instance.
 */
package io.gallero.sdk.barcode

import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider

/**
 * This frame handler performs barcode recognition on each frame.
 */
open class BarcodeScannerFrameHandler internal constructor(internal val barcodeScanner : BarcodeScanner) : FrameHandler() {
    private var barcodeFilter : IBarcodeFilter? = null
    /**
     * Keeps insertion order, so handlers are called in the order they were added, and adding the
     * same handler twice keeps one entry. It has its own lock because both the frame path and
     * callers of add and remove touch it.
     */
    private val handlers = LinkedHashSet<ResultHandler>()
    internal val sapManager = SapSingleton.getInstance()
    private val logger = LoggerProvider.getLogger()

    private val successFrameDebouncer = SuccessFrameDebouncer(DEFAULT_BARCODE_SCANNING_INTERVAL_IN_MS.toLong())
    private var isEnabled: Boolean = true

    companion object {
        private const val DEFAULT_BARCODE_SCANNING_INTERVAL_IN_MS: Int = 10000

        /**
         * Helper function that attaches a [BarcodeScannerFrameHandler] to a camera view.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, barcodeScanner: BarcodeScanner): BarcodeScannerFrameHandler {
            // If a handler of this class is already attached, it is reused and the barcodeScanner
            // argument is not used.
            val handler = cameraView.getAttachedFrameHandler(BarcodeScannerFrameHandler::class.java)
                    ?: BarcodeScannerFrameHandler(barcodeScanner)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }

    /**
     * A barcode scan result handler.
     */
    abstract class BarcodeScannerResultHandler : ResultHandler

    fun interface ResultHandler : BaseResultHandler<BarcodeScannerResult, SdkLicenseError>

    override fun isEnabled(): Boolean = isEnabled

    override fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    /**
     * Adds a new barcode result handler to this frame handler.
     */
    fun addResultHandler(handler: ResultHandler) {
        synchronized(handlers) {
            handlers.add(handler)
        }
    }

    /**
     * Removes the given barcode result handler from this frame handler.
     */
    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers) {
            handlers.remove(handler)
        }
    }

    /**
     * Sets a barcode (result) filter that allows to decide whether a barcode is accepted or not.
     */
    fun setBarcodeFilter(filter: IBarcodeFilter?) {
        barcodeFilter = filter
    }

    /**
     * Sets the desired scanning interval for the barcode scanning.
     *
     * By default the interval is [DEFAULT_BARCODE_SCANNING_INTERVAL_IN_MS].
     */
    fun setScanningInterval(scanningIntervalInMs: Long) {
        successFrameDebouncer.setInterval(scanningIntervalInMs)
        successFrameDebouncer.reset()
    }

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        logger.logMethod()
        // A skipped frame returns false before the licence check or any scanning, so handlers are
        // not called for it.
        if (successFrameDebouncer.shouldSkip() == true) {
            return false
        }

        // When the licence is missing, the handlers get a Failure, but the method returns false
        // whatever they answer.
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) {
            notifyHandlers(
                FrameHandlerResult.Failure(
                    SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)
                )
            )
            return false
        }

        val res = launchFrameScanning(previewFrame)
        val finalRes = applyFilter(res)
        // Only a non-empty filtered list starts the pause. A null result, or one the filter
        // emptied, lets the next frame be scanned at once.
        if (finalRes?.barcodes?.isNotEmpty() == true) {
            successFrameDebouncer.activate()
        }
        // The frame is passed on with an empty byte array, so handlers get its metadata but not
        // its pixel data. finalRes may be null here.
        return notifyHandlers(FrameHandlerResult.Success(finalRes, previewFrame.copy(frame = ByteArray(0))))
    }

    private fun applyFilter(result: BarcodeScannerResult?): BarcodeScannerResult? {
        // Example: a result with three barcodes and a filter that accepts one gives a result with
        // that one barcode and the original success flag. Without a filter the result is returned
        // as it is. A null or barcode-free result becomes null.
        if (result != null && result.barcodes.isNotEmpty()) {
            barcodeFilter?.let { filter ->
                val filtered = result.barcodes.filter { b -> filter.acceptsBarcode(b) }
                return BarcodeScannerResult(filtered, result.success)
            }
            return result
        }
        return null
    }

    private fun launchFrameScanning(previewFrame: Frame): BarcodeScannerResult? {
        return if (previewFrame.finderRect == null) {
            barcodeScanner.scanFromNv21(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation
            )
        } else {
            barcodeScanner.scanFromNv21(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation,
                previewFrame.finderRect
            )
        }
    }

    // Every handler is called, even after one has already handled the result.
    @Suppress("UNCHECKED_CAST")
    private fun notifyHandlers(result: FrameHandlerResult<BarcodeScannerResult?, SdkLicenseError>) =
            processResult {
                synchronized(handlers) {
                    // The cast does not check the value, so a Success that reaches a handler can
                    // carry a null value.
                    handlers.fold(false) { acc, h -> acc or h.handle(result as FrameHandlerResult<BarcodeScannerResult, SdkLicenseError>) }
                }
            }
}
