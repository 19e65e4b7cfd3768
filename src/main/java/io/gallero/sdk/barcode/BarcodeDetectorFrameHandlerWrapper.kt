/*
 * Exposes a BarcodeDetectorFrameHandler, built around the given detector, as a
 * FrameHandlerWrapper, and forwards interval settings to it.
 */
package io.gallero.sdk.barcode

import io.gallero.sdk.ui.FrameHandlerWrapper

class BarcodeDetectorFrameHandlerWrapper(galleroBarcodeDetector: GalleroBarcodeDetector) : FrameHandlerWrapper {
    override val frameHandler = BarcodeDetectorFrameHandler(galleroBarcodeDetector)

    fun setDetectionInterval(detectionIntervalInMs: Long) {
        frameHandler.setDetectionInterval(detectionIntervalInMs)
    }

    fun addResultHandler(handler: BarcodeDetectorResultHandlerWrapper) {
        // Registers the wrapper's inner handler, which routes results to its handleResult.
        frameHandler.addResultHandler(handler.barcodeDetectorResultHandler)
    }
}
