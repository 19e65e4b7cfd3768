/*
 * Turns the frame handler's result callback into one abstract method that takes a nullable result
 * and a nullable error. A subclass implements handleResult and passes resultHandler wherever a
 * MedicalCertificateResultHandler is expected. Each handle call then goes to handleResult, and its
 * Boolean is returned.
 */
package io.gallero.sdk.mc

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult

abstract class MedicalCertificateResultHandlerWrapper {
    abstract fun handleResult(
        result: MedicalCertificateScanningResult?,
        error: SdkLicenseError?
    ) : Boolean

    /**
     * Forwards frame handler results to [handleResult], split into result and error.
     */
    val resultHandler = object : MedicalCertificateFrameHandler.MedicalCertificateResultHandler() {
        // Any other FrameHandlerResult subtype calls handleResult with both arguments null, so
        // handleResult must accept that case.
        override fun handle(result: FrameHandlerResult<MedicalCertificateScanningResult, SdkLicenseError>): Boolean =
            when (result) {
                is FrameHandlerResult.Success ->
                    handleResult(result = result.value, error = null)
                is FrameHandlerResult.Failure ->
                    handleResult(result = null, error = result.error)
                else ->
                    handleResult(result = null, error = null)
            }
    }
}
