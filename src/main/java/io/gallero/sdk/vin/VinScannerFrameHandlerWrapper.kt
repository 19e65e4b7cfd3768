package io.gallero.sdk.vin

import io.gallero.sdk.ui.FrameHandlerWrapper

/**
 * A Wrapper that wraps the VIN's specific [VinScannerFrameHandler] in a generic [FrameHandlerWrapper].
 */
class VinScannerFrameHandlerWrapper(vinScanner: VinScanner) : FrameHandlerWrapper {

    /**
     * Created once per wrapper and fixed for its lifetime, so handlers added through it stay with
     * this frame handler.
     */
    override val frameHandler: VinScannerFrameHandler = VinScannerFrameHandler(vinScanner)

    fun addResultHandler(handler: VinScannerResultHandlerWrapper) {
        frameHandler.addResultHandler(handler.resultHandler)
    }

}
