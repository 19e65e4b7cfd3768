/*
 * Turns a DocumentScannerResultHandler's FrameHandlerResult into a plain two-argument callback.
 * Subclasses implement handleResult, and resultHandler is passed wherever a
 * DocumentScannerResultHandler is expected.
 */
package io.gallero.sdk.document

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.document.DocumentScannerFrameHandler.DetectedFrame
import io.gallero.sdk.document.DocumentScannerFrameHandler.DocumentScannerResultHandler

abstract class DocumentScannerResultHandlerWrapper {
    abstract fun handleResult(result: DetectedFrame?, error: SdkLicenseError?): Boolean

    val resultHandler: DocumentScannerResultHandler = object : DocumentScannerResultHandler() {
        override fun handle(result: FrameHandlerResult<DetectedFrame, SdkLicenseError>): Boolean {
            // On Success, the value is passed with a null error; on Failure, null is passed with
            // the error; any other result passes two nulls. handleResult's Boolean is returned
            // unchanged.
            return when (result) {
                is FrameHandlerResult.Success -> handleResult(result.value, null)
                is FrameHandlerResult.Failure -> handleResult(null, result.error)
                else -> handleResult(null, null)
            }
        }
    }
}
