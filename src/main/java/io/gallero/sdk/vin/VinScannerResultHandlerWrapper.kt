/*
 * Turns the FrameHandlerResult callback into a two-argument one, so subclasses get the scan result
 * and the license error as nullable values.
 */
package io.gallero.sdk.vin

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult

/**
 * Wraps a [VinScannerFrameHandler.ResultHandler] and forwards its results to [handleResult].
 */
abstract class VinScannerResultHandlerWrapper {

    abstract fun handleResult(result: VinScannerResult?, error: SdkLicenseError?): Boolean

    val resultHandler: VinScannerFrameHandler.ResultHandler = object: VinScannerFrameHandler.ResultHandler {
        override fun handle(result: FrameHandlerResult<VinScannerResult, SdkLicenseError>): Boolean {
            // Success passes only the value and Failure only the error; any other result passes
            // both as null, and handleResult's return is passed back unchanged.
            return when (result) {
                is FrameHandlerResult.Success -> handleResult(result.value, null)
                is FrameHandlerResult.Failure -> handleResult(null, result.error)
                else -> handleResult(null, null)
            }
        }
    }
}
