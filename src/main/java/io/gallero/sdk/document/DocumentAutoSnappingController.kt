/*
 * Feeds document detection results from a camera frame handler into the base auto-snapping logic
 * and reports when a picture is taken. On construction it registers a result handler on the frame
 * handler and registers itself as a picture callback on the camera view. detach always removes the
 * result handler, but it removes the view registrations only when the controller came from one of
 * the attach factories. Each successful frame becomes a trySnap call with the frame's status and
 * polygon, but only while the controller is enabled and resumed.
 */
package io.gallero.sdk.document

import android.graphics.PointF
import android.view.View
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.autosnapping.BaseDocumentAutoSnappingController
import io.gallero.sdk.camera.BasePictureCallback
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

class DocumentAutoSnappingController
private constructor(
    private val cameraView: IGalleroCameraView,
    private val documentScannerFrameHandler: DocumentScannerFrameHandler,
    private val needDetachFromView: Boolean
) : BaseDocumentAutoSnappingController(cameraView), BasePictureCallback {

    // Kept in a field so that detach can remove the same instance.
    private val resultHandler = DocumentScannerFrameHandler.ResultHandler { handleResult(it) }

    /***
     * @param documentScannerFrameHandler handler of undetached to cameraView frame
     */
    constructor(cameraView: IGalleroCameraView, documentScannerFrameHandler: DocumentScannerFrameHandler)
            : this(cameraView, documentScannerFrameHandler, false)


    init {
        documentScannerFrameHandler.addResultHandler(resultHandler)
        cameraView.addPictureCallback(BasePictureCallback@this)
    }

    // Failed results are dropped, as are frames that arrive while the controller is disabled or
    // not resumed; the method returns false in every case.
    private fun handleResult(result: FrameHandlerResult<DocumentScannerFrameHandler.DetectedFrame, SdkLicenseError>): Boolean {
        if (isEnabled && result is FrameHandlerResult.Success) {
            val frame = result.value
            if (isResumed.get()) {
                trySnap(Param(frame.detectionStatus, frame.polygon))
            }
        }
        return false
    }

    override fun detach() {
        documentScannerFrameHandler.removeResultHandler(resultHandler)

        // True only when created through attach; the public constructor passes false, so the frame
        // handler and picture callback stay registered on the view.
        if (needDetachFromView) {
            cameraView.removeFrameHandler(documentScannerFrameHandler)
            cameraView.removePictureCallback(BasePictureCallback@this)
        }
    }

    override fun onPictureTakenInternal(
        image: ByteArray,
        imageOrientation: Int,
        finderRect: List<PointF>,
        isCapturedAutomatically: Boolean
    ) {
        // Called for both automatic and manual captures, since isCapturedAutomatically is not
        // checked.
        stateListener.onAutoSnappingFinished()
    }

    companion object {

        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            documentScanner: DocumentScanner
        ): DocumentAutoSnappingController {
            // If a DocumentScannerFrameHandler is already attached to the view, it is reused and
            // documentScanner is ignored. Otherwise a new one is created, which requires the
            // camera view to be an Android View so its context can be used.
            val frameHandler: DocumentScannerFrameHandler =
                cameraView.getAttachedFrameHandler(DocumentScannerFrameHandler::class.java)
                    ?: DocumentScannerFrameHandler((cameraView as View).context, documentScanner)

            cameraView.addFrameHandler(frameHandler)
            return DocumentAutoSnappingController(cameraView, frameHandler, true)
        }

        /***
         * @param cameraView cameraView to attach to
         * @param frameHandler handler of undetached to cameraView frame
         */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            frameHandler: DocumentScannerFrameHandler
        ): DocumentAutoSnappingController {
            // The caller's handler is added to the view and, because needDetachFromView is true,
            // is removed again on detach.
            cameraView.addFrameHandler(frameHandler)
            return DocumentAutoSnappingController(cameraView, frameHandler, true)
        }
    }
}
