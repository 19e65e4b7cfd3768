/*
 * Triggers an automatic snap when check scanning reports a successful magnetic ink strip read. At
 * construction, the controller registers a result handler on a CheckScannerFrameHandler. While the
 * controller is resumed, each successful result passes a Param to trySnap, whose predicates run
 * only for a true status. The attach factories record whether the controller added the frame
 * handler to the view, which decides whether detach removes it.
 */
package io.gallero.sdk.check

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.BaseAutoSnappingController
import io.gallero.sdk.ui.camera.IGalleroCameraView

class CheckAutoSnappingController @JvmOverloads internal constructor(
    private val cameraView: IGalleroCameraView,
    private val checkFrameHandler: CheckScannerFrameHandler,
    private val needDetachFromView: Boolean = false
) : BaseAutoSnappingController<CheckAutoSnappingController.Param>(cameraView) {

    /**
     * Kept as a field so detach removes the same instance that init registered.
     */
    private val resultHandler = CheckScannerFrameHandler.ResultHandler(::handleResult)

    init {
        isShakeDetectionEnabled = true
        sensitivity = 1.0f
        forceAutofocusBeforeSnap = false
        // Registration happens during construction, so each controller needs a detach call to
        // unregister.
        checkFrameHandler.addResultHandler(resultHandler)
    }

    private fun handleResult(result: FrameHandlerResult<CheckScanningResult, SdkLicenseError>): Boolean {
        if (result is FrameHandlerResult.Success) {
            val checkResult = result.value
            if (isResumed.get()) {
                if (checkResult.status == CheckMagneticInkStripScanningStatus.SUCCESS)
                    // The outer check already requires SUCCESS, so status is true here.
                    trySnap(Param(status = checkResult.status == CheckMagneticInkStripScanningStatus.SUCCESS))
            }
        }
        return false
    }

    // The result handler is always removed; the frame handler is removed from the camera view
    // only when needDetachFromView is set.
    override fun detach() {
        checkFrameHandler.removeResultHandler(resultHandler)
        if (needDetachFromView) cameraView.removeFrameHandler(checkFrameHandler)
    }

    /**
     * A false status resets the predicates and blocks the snap; a true one defers to the base
     * predicates.
     */
    override fun runPredicates(param: Param): Boolean {
        if (param.status) {
            return super.runPredicates(param)
        } else {
            resetPredicates()
        }
        return false
    }

    companion object {

        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            checkScanner: CheckScanner
        ): CheckAutoSnappingController {
            // Reuses a frame handler already on the view and adds one only when it is newly
            // created, so detach leaves a shared handler attached.
            val attachedHandler = cameraView.getAttachedFrameHandler(CheckScannerFrameHandler::class.java)
            val frameHandler = attachedHandler
                ?: CheckScannerFrameHandler(checkScanner)
            if (attachedHandler == null) cameraView.addFrameHandler(frameHandler)
            return CheckAutoSnappingController(cameraView, frameHandler, needDetachFromView = attachedHandler == null)
        }

        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            frameHandler: CheckScannerFrameHandler
        ): CheckAutoSnappingController {
            // This handler is always added here, and detach removes it from the view.
            cameraView.addFrameHandler(frameHandler)
            return CheckAutoSnappingController(cameraView, frameHandler, needDetachFromView = true)
        }
    }

    data class Param(val status: Boolean)
}
