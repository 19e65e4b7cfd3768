package io.gallero.sdk.barcode

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.FrameHandlerResult

/**
 * Result handler including scanning result.
 */
abstract class BarcodeDetectorResultHandlerWrapper {

    /**
     * @return true: Frame processing can stop here.
     * false: Frame processing continues with other handlers (if any).
     */
    abstract fun handleResult(barcodeScanningResult: BarcodeScanningResult?, licenseError: SdkLicenseError?): Boolean



    /**
     * Adapts a FrameHandlerResult to the two-argument callback: Success gives a value and no
     * error, Failure gives an error and no value, and any other result gives null for both.
     */
    val barcodeDetectorResultHandler = object : BarcodeDetectorFrameHandler.BarcodeDetectorResultHandler {
        override fun handle(result: FrameHandlerResult<BarcodeScanningResult, SdkLicenseError>): Boolean {
            return when (result) {
                is FrameHandlerResult.Success -> handleResult(result.value, null)
                is FrameHandlerResult.Failure -> handleResult(null, result.error)
                else -> handleResult(null, null)
            }
        }
    }
}
