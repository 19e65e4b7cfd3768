/*
 * Lets a subclass receive barcode outcomes through the single abstract handleResult, by exposing
 * one fixed result handler that is registered with a BarcodeScannerFrameHandler.
 */
package io.gallero.sdk.barcode

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult

abstract class BarcodeScannerResultHandlerWrapper {
    val barcodeScannerResultHandler: BarcodeScannerFrameHandler.BarcodeScannerResultHandler =
        object : BarcodeScannerFrameHandler.BarcodeScannerResultHandler() {
            override fun handle(result: FrameHandlerResult<BarcodeScannerResult, SdkLicenseError>): Boolean {
                // A Success maps to (value, null), and the value may be null. A Failure maps to
                // (null, licence error). Any other result gives (null, null).
                return when (result) {
                    is FrameHandlerResult.Success -> handleResult(result.value, null)
                    is FrameHandlerResult.Failure -> handleResult(null, result.error)
                    else -> handleResult(null, null)
                }
            }
        }

    abstract fun handleResult(result: BarcodeScannerResult?, error: SdkLicenseError?): Boolean
}
