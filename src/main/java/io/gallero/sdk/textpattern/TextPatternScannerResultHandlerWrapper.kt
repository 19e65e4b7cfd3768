/*
 * Adapts the frame handler's callback to a two-argument method: subclasses implement handleResult,
 * and resultHandler is the object to pass to the frame handler.
 */
package io.gallero.sdk.textpattern

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult

abstract class TextPatternScannerResultHandlerWrapper {

    abstract fun handleResult(
        result: TextPatternScannerResult?,
        error: SdkLicenseError?
    ): Boolean

    val resultHandler: TextPatternScannerFrameHandler.TextPatternScannerResultHandler = object : TextPatternScannerFrameHandler.TextPatternScannerResultHandler() {
        override fun handle(result: FrameHandlerResult<TextPatternScannerResult, SdkLicenseError>): Boolean {
            // Success passes only the value, Failure only the error, and any other variant passes
            // both as null; handleResult's Boolean is returned unchanged.
            return when (result) {
                is FrameHandlerResult.Success -> {
                    handleResult(result.value, null)
                }
                is FrameHandlerResult.Failure -> {
                    handleResult(null, result.error)
                }
                else -> handleResult(null, null)
            }
        }
    }
}
