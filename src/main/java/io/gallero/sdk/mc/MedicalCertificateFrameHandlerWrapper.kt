package io.gallero.sdk.mc

import io.gallero.sdk.ui.FrameHandlerWrapper

/**
 * A class capable of processing paper medical certificates' preview frames obtained from a
 * [io.gallero.sdk.ui.camera.GalleroCameraView]. An instance of this class has to be attached to the
 * mentioned [io.gallero.sdk.ui.camera.GalleroCameraView] in order to process the preview frames against the
 * certificate model given in [MedicalCertificateScanner].
 */
class MedicalCertificateFrameHandlerWrapper(medicalCertificateScanner: MedicalCertificateScanner) : FrameHandlerWrapper {

    override val frameHandler = MedicalCertificateFrameHandler(medicalCertificateScanner)

    /**
     * Adds a [MedicalCertificateResultHandlerWrapper] for medical certificate detection and recognition results.
     */
    fun addResultHandler(handler: MedicalCertificateResultHandlerWrapper) {
        // The cast throws ClassCastException if the wrapper's handler does not implement
        // ResultHandler.
        frameHandler.addResultHandler(handler.resultHandler as MedicalCertificateFrameHandler.ResultHandler)
    }
}
