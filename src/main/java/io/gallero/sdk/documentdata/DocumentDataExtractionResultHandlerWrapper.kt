/*
 * Adapts the frame handler's result callback into one abstract handleResult with two nullable
 * arguments; the Boolean from handleResult is returned from handle.
 */
package io.gallero.sdk.documentdata

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult

abstract class DocumentDataExtractionResultHandlerWrapper {

  val resultHandler: DocumentDataExtractorFrameHandler.DocumentDataExtractorResultHandler =
      object : DocumentDataExtractorFrameHandler.DocumentDataExtractorResultHandler() {
        override fun handle(result: FrameHandlerResult<DocumentDataExtractionResult, SdkLicenseError>): Boolean {
          // Success gives the value and no error, and Failure gives the error and no value. Any
          // other result passes null for both.
          return when (result) {
            is FrameHandlerResult.Success -> handleResult(result.value, null)
            is FrameHandlerResult.Failure -> handleResult(null, result.error)
            else -> handleResult(null, null)
          }
        }
      }

  abstract fun handleResult(result: DocumentDataExtractionResult?, error: SdkLicenseError?): Boolean
}
