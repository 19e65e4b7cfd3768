/*
 * Owns a new TextPatternScannerFrameHandler and forwards result-handler wrappers to it.
 */
package io.gallero.sdk.textpattern

import io.gallero.sdk.ui.FrameHandlerWrapper

class TextPatternScannerFrameHandlerWrapper(textPatternScanner: TextPatternScanner) :
        FrameHandlerWrapper {

    override val frameHandler = TextPatternScannerFrameHandler(textPatternScanner)

    fun addResultHandler(resultHandlerWrapper: TextPatternScannerResultHandlerWrapper) {
        // The cast throws if the wrapper's handler is not a ResultHandler.
        frameHandler.addResultHandler(resultHandlerWrapper.resultHandler as TextPatternScannerFrameHandler.ResultHandler)
    }
}
