/*
 * Ties auto-snapping to the medical certificate frame handler. The controller subscribes to that
 * handler's results on creation, and asks the base controller to snap when a frame gives a
 * successful scan while the controller is resumed. detach unsubscribes it. attach also adds the
 * frame handler to the camera view before creating the controller.
 */
package io.gallero.sdk.mc

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.BaseAutoSnappingController
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Takes a picture by itself once the medical certificate frame handler has recognized a certificate.
 */
class MedicalCertificateAutoSnappingController internal constructor(
    private val cameraView: IGalleroCameraView,
    private val frameHandler: MedicalCertificateFrameHandler
) : BaseAutoSnappingController<MedicalCertificateAutoSnappingController.Param>(cameraView) {

    /**
     * Kept in a field so that detach removes the same instance that init added.
     */
    private val resultHandler = MedicalCertificateFrameHandler.ResultHandler(::handleResult)

    init {
        frameHandler.addResultHandler(resultHandler)
    }

    private fun handleResult(result: FrameHandlerResult<MedicalCertificateScanningResult, SdkLicenseError>): Boolean {
        // Snaps only on a Success while the controller is resumed and the scan succeeded. Failures
        // and licence errors never snap.
        if (result is FrameHandlerResult.Success && isResumed.get() && result.value.scanningSuccessful) {
            trySnap(Param(true))
        }
        // Returning false leaves the handled flag to the other result handlers of the frame
        // handler.
        return false
    }

    override fun detach() {
        frameHandler.removeResultHandler(resultHandler)
    }

    /**
     * A recognized Param goes through the base predicates. Anything else resets them, so the
     * conditions must be met again from scratch.
     */
    override fun runPredicates(param: Param): Boolean {
        if (param.recognized) return super.runPredicates(param)
        resetPredicates()
        return false
    }

    data class Param(val recognized: Boolean)

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, frameHandler: MedicalCertificateFrameHandler): MedicalCertificateAutoSnappingController {
            // The frame handler is added to the camera here, before the controller subscribes to
            // it in init.
            cameraView.addFrameHandler(frameHandler)
            return MedicalCertificateAutoSnappingController(cameraView, frameHandler)
        }
    }
}
