package io.gallero.sdk.mc

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider

/**
 * A class capable of processing paper medical certificates' preview frames obtained from a
 * [io.gallero.sdk.ui.camera.GalleroCameraView]. An instance of this class has to be attached to the
 * mentioned [io.gallero.sdk.ui.camera.GalleroCameraView] in order to process the preview frames against the
 * certificate model given in [medicalCertificateScanner].
 */

class MedicalCertificateFrameHandler(private val medicalCertificateScanner: MedicalCertificateScanner) :
    FrameHandler() {

    private val handlers: MutableSet<ResultHandler> = mutableSetOf()

    private val sapManager: SapManager = SapSingleton.getInstance()

    private val logger = LoggerProvider.getLogger()

    /**
     * Parameters controlling what should be recognized and provided by
     * the result handlers added to this instance.
     */
    var recognizeParameters = MedicalCertificateScanningParameters.default()

    private fun getRectOfInterest(previewFrame: FrameHandler.Frame): Rect? {
        val relativeCropRect = previewFrame.visibleRect ?: return null
        val cropRect = RectF(relativeCropRect)
        val frameRect = RectF(0f, 0f, previewFrame.width.toFloat(), previewFrame.height.toFloat())
        val cropMatrix = Matrix()
        // The visible rect is relative (0..1), so it is rotated about the unit square's center,
        // 0.5/0.5.
        cropMatrix.setRotate(previewFrame.frameOrientation.toFloat(), 0.5f, 0.5f)
        cropMatrix.mapRect(cropRect)
        cropMatrix.setRotate(
            previewFrame.frameOrientation.toFloat(),
            frameRect.width() / 2,
            frameRect.height() / 2
        )
        // Rotating about the frame's own center swaps width and height for 90 or 270 degrees, so
        // the sizes below follow the oriented frame. Example: a 1920x1080 frame at 90 degrees maps
        // to 1080 wide by 1920 tall.
        cropMatrix.mapRect(frameRect)
        // The relative rect is scaled by the rotated frame size, so left 0.1 on a 1080-wide result
        // gives pixel 108.
        val userRect = Rect(
            (frameRect.width() * cropRect.left).toInt(),
            (frameRect.height() * cropRect.top).toInt(),
            (frameRect.width() * cropRect.right).toInt(),
            (frameRect.height() * cropRect.bottom).toInt()
        )
        return userRect
    }

    private fun notifyHandlers(result: FrameHandlerResult<MedicalCertificateScanningResult, SdkLicenseError>) = processResult {
        // Guards iteration against concurrent add or remove from other threads.
        synchronized(handlers) {
            var handled = false
            // Every handler is called even after one returns true; the call is placed first so the
            // || cannot skip it.
            handlers.forEach { handled = it.handle(result) || handled }
            return@processResult handled
        }
    }

    /**
     * A callback interface for processing medical certificate detection and recognition results
     * obtained from processing preview frames.
     * These results are typically displayed visually to the user by customizing the
     * camera view in various ways.
     */
    fun interface ResultHandler :
        BaseResultHandler<MedicalCertificateScanningResult, SdkLicenseError>

    abstract class MedicalCertificateResultHandler : ResultHandler

    /**
     * Adds a [ResultHandler] for medical certificate detection and recognition results.
     */
    fun addResultHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.add(handler) }
    }

    /**
     * Removes a [ResultHandler] that was previously added using
     * [MedicalCertificateFrameHandler.addResultHandler]. If the given handler was never added
     * or was already removed, this method has no effect.
     */
    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.remove(handler) }
    }

    /**
     * Frames are processed one at a time per instance; recognizeParameters is read inside this
     * lock.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        // Without a valid license, handlers receive a failure carrying the status message and no
        // scan is run.
        if (!sapManager.checkLicenseStatus(SdkFeature.MedicalCertRecognition)) {
            notifyHandlers(
                FrameHandlerResult.Failure(
                    SdkLicenseError(
                        sapManager.licenseStatus.licenseStatusMessage
                    )
                )
            )
            return false
        }
        val rectOfInterest = getRectOfInterest(previewFrame)
        val result = medicalCertificateScanner.scanInArea(
                data = previewFrame.frame,
                inputWidth = previewFrame.width,
                inputHeight = previewFrame.height,
                imageOrientation = previewFrame.frameOrientation,
                parameters = recognizeParameters,
                areaOfInterest = rectOfInterest ?: Rect()
            ) ?: return false

        return notifyHandlers(
            FrameHandlerResult.Success(
                result,
                previewFrame.copy(frame = byteArrayOf())
            )
        )
    }

    @Deprecated(
        message = "Context not needed anymore, use other constructor without it",
        replaceWith = ReplaceWith("McScannerFrameHandler(mcScanner)")
    )
    constructor(context: Context, medicalCertificateScanner: MedicalCertificateScanner) : this(
        medicalCertificateScanner
    )

    companion object {

        /**
         * Finds an already attached or attaches a new [MedicalCertificateFrameHandler] to the given [cameraView].
         * This is an easier way to get a reference to such handler.
         * @return An [MedicalCertificateFrameHandler] instance attached to the [IGalleroCameraView].
         */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            medicalCertificateScanner: MedicalCertificateScanner
        ): MedicalCertificateFrameHandler {
            // Reuses an already attached handler; in that case the given scanner is ignored.
            var handler =
                cameraView.getAttachedFrameHandler(MedicalCertificateFrameHandler::class.java)
            if (handler == null) {
                handler = MedicalCertificateFrameHandler(medicalCertificateScanner)
            }
            // Runs for both a found and a new handler.
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
