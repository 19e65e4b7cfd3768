package io.gallero.sdk.barcode

import io.gallero.sdk.ui.FrameHandlerWrapper

class BarcodeScannerFrameHandlerWrapper(barcodeScanner: BarcodeScanner) :
    FrameHandlerWrapper {

    /**
     * Each wrapper creates its own frame handler around the given scanner.
     */
    override val frameHandler = BarcodeScannerFrameHandler(barcodeScanner)

    /**
     * Adds a new barcode result handler to this frame handler.
     */
    fun addResultHandler(handler: BarcodeScannerResultHandlerWrapper) {
        // Registers the wrapper's inner handler, so removal needs that same inner instance.
        frameHandler.addResultHandler(handler.barcodeScannerResultHandler)
    }
}
