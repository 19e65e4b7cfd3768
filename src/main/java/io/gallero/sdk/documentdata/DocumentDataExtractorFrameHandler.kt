package io.gallero.sdk.documentdata

import android.graphics.Rect
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.documentdata.entity.RootDocumentType
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * This class can be attached as a frame handler to the GalleroCameraView.
 * As soon as a new frame will be received, the [DocumentDataExtractor] will be used to analyze and extract document data
 * and the results will be delivered to the previously added result handler.
 *
 */
class DocumentDataExtractorFrameHandler(
    private val documentDataExtractor: DocumentDataExtractor,
    private val documentDataExtractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.LIVE
) : FrameHandler() {

    /**
     * Handlers are guarded by locking on this set itself. Being a set, adding the same handler
     * twice still notifies it only once per result.
     */
    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()
    private val sapManager: SapManager = SapSingleton.getInstance()
    private val logger: Logger = LoggerProvider.getLogger()

    companion object {
        /**
         * This helper method can be used to attach DocumentDataExtractor frame handling to a GalleroCameraView.
         * It will return the [DocumentDataExtractorFrameHandler], existing or newly created and attached to the
         * [cameraView] then.
         *
         * @param cameraView the GalleroCameraView to which instance of [DocumentDataExtractorFrameHandler] should be attached.
         * @param documentDataExtractor the data extractor being used for extracting document data.
         * @param documentDataExtractionMode Mode of the frame extraction: only live objects or cached available objects
         * @return the [DocumentDataExtractorFrameHandler] instance that has been attached to the camera view with [cameraView.addFrameHandler].
         */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            documentDataExtractor: DocumentDataExtractor,
            documentDataExtractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.LIVE
        ): DocumentDataExtractorFrameHandler {

            // An already attached handler is reused as is. In that case the extractor and mode
            // passed here are ignored, and the handler is added to the camera view again.
            val frameHandler = cameraView.getAttachedFrameHandler(DocumentDataExtractorFrameHandler::class.java)
                ?: DocumentDataExtractorFrameHandler(documentDataExtractor = documentDataExtractor, documentDataExtractionMode = documentDataExtractionMode)
            cameraView.addFrameHandler(frameHandler)

            return frameHandler
        }
    }

    /**
     * Turns the finder rect into a square centred on the original. Its side is the longer side,
     * capped at the shorter frame side. If it sticks out of the frame, it is shifted back inside.
     * For a 640x480 frame and rect (0,0,200,100): the half side is 100, giving (0,-50,200,150),
     * which is shifted down 50 to (0,0,200,200).
     */
    private fun calculateSquareRect(
        frameWidth: Int,
        frameHeight: Int,
        changeOrientation: Boolean,
        origRect: Rect
    ): Rect {

        if (origRect.width() == origRect.height()) {
            return origRect
        }

        // Capping the side at the shorter frame side keeps the square small enough to fit in
        // either orientation.
        val newRectHalf = max(origRect.height(), origRect.width()).coerceAtMost(min(frameWidth, frameHeight)) / 2

        val cx = origRect.centerX()
        val cy = origRect.centerY()

        val l = cx - newRectHalf
        val t = cy - newRectHalf
        val r = cx + newRectHalf
        val b = cy + newRectHalf

        val fWidth: Int
        val fHeight: Int

        // For frames rotated by 90 or 270 degrees, the bounds check uses swapped frame dimensions.
        if (changeOrientation) {
            fWidth = frameHeight
            fHeight = frameWidth
        } else {
            fWidth = frameWidth
            fHeight = frameHeight
        }

        val newRect: Rect

        if (l >= 0 && t >= 0 && r <= fWidth && b <= fHeight) {
            newRect = Rect(l, t, r, b)
        } else {
            // Each overflow is the distance past one edge. Opposite edges cannot both overflow,
            // because the side never exceeds the shorter frame dimension.
            val xLeftOut = if (l < 0) abs(l) else 0
            val yTopOut = if (t < 0) abs(t) else 0
            val xRightOut = if (r > fWidth) r - fWidth else 0
            val yBottomOut = if (b > fHeight) b - fHeight else 0

            newRect = Rect(
                l + xLeftOut - xRightOut,
                t + yTopOut - yBottomOut,
                r - xRightOut + xLeftOut,
                b - yBottomOut + yTopOut
            )
        }

        return newRect
    }

    /**
     * Every handler sees the result, since `or` does not short-circuit. The frame counts as
     * handled if any handler returned true.
     */
    private fun notifyHandlers(result: FrameHandlerResult<DocumentDataExtractionResult, SdkLicenseError>): Boolean {
        return processResult {
            synchronized(resultHandlers) {
                var answer = false
                for (resultHandler in resultHandlers) {
                    // The handler is called before the OR, so one returning true still does not
                    // stop the later handlers from being called.
                    answer = (resultHandler.handle(result) or answer)
                }
                answer
            }
        }
    }

    /**
     * The [DocumentDataExtractorFrameHandler.ResultHandler] will be called each time a new
     * extraction result is available.
     */
    fun interface ResultHandler : BaseResultHandler<DocumentDataExtractionResult, SdkLicenseError>

    /**
     * Use an instance of this class as a type-safe result handler for DocumentDataExtractorFrameHandler.
     */
    abstract class DocumentDataExtractorResultHandler : ResultHandler

    /**
     * Call this method to add any type of a result handler to be notified of each new extraction result.
     *
     * @param resultHandler the result handler, see [DocumentDataExtractorFrameHandler.ResultHandler]
     */
    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(resultHandler)
        }
    }

    /**
     * Call this method to remove a previously added result handler.
     *
     * @param resultHandler the result handler, see [DocumentDataExtractorFrameHandler.ResultHandler]
     */
    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(resultHandler)
        }
    }

    /**
     * Remove all previously added result handlers.
     */
    fun clearResultHandlers() {
        synchronized(resultHandlers) {
            resultHandlers.clear()
        }
    }

    /**
     * Calls the [DocumentDataExtractor] with the provided frame to analyze and extract document data.
     * The results will be delivered to all registered result handlers.
     *
     * @param previewFrame the frame [DocumentDataExtractorFrameHandler] will analyze.
     * @return a `Boolean` indicating if the frame was consumed by this frame handler or not.
     */
    override fun handleFrame(previewFrame: Frame): Boolean = synchronized(this) {
        // The whole method holds this object's lock, so frames are processed one at a time.
        logger.logMethod()

        //check sdk license only for frame handler
        val config = documentDataExtractor.copyCurrentConfiguration()
        // The license check runs only when a common configuration is present. Without one,
        // extraction proceeds with no license check.
        config.configurations.find { it is DocumentDataExtractorCommonConfiguration }
            ?.let {
                val documentDataExtractorConfig = it as DocumentDataExtractorCommonConfiguration
                for (documentType in documentDataExtractorConfig.acceptedDocumentTypes) {
                    // Each accepted type is mapped to the SDK feature that must be licensed for
                    // it. A type that matches none of these returns false at once, with no handler
                    // notified.
                    val unlocked = when {
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.DeIdCardFront, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.DeIdCardBack, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.DePassport, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.EuropeanDriverLicenseFront, documentType) -> sapManager.checkLicenseStatus(SdkFeature.FeatureDriverLicenseRecognition)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.EuropeanDriverLicenseBack, documentType) -> sapManager.checkLicenseStatus(SdkFeature.FeatureDriverLicenseRecognition)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.DeResidencePermitFront, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.DeResidencePermitBack, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.EuropeanHealthInsuranceCard, documentType) -> sapManager.checkLicenseStatus(SdkFeature.EHICRecognition)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.DeHealthInsuranceCardFront, documentType) -> sapManager.checkLicenseStatus(SdkFeature.EHICRecognition)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.BrIdCardFront, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.BrIdCardBack, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.BrIdCardFrontPhotoOnly, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.CnEntryAndExitPermitFront, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.CnEntryAndExitPermitBack, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.CnPermanentResidentCardFront, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.HkIdentityCardFront, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.TwEntryAndExitPermit, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.MoIdentityCardFront, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.MoIdentityCardBack, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.MRZ, documentType) -> sapManager.checkLicenseStatus(SdkFeature.MRZRecognition)
                        DocumentTypeMatcher.matchesTypeName(RootDocumentType.ParsedDeAddress, documentType) -> sapManager.checkLicenseStatus(SdkFeature.IdCardScanning)
                        else -> return false
                    }

                    // On the first locked feature, handlers receive a license failure and
                    // extraction is skipped for this frame.
                    if (!unlocked) {
                        notifyHandlers(
                            FrameHandlerResult.Failure(SdkLicenseError(sapManager.getLicenseStatus().licenseStatusMessage))
                        )
                        return false
                    }
                }
            }

        // The finder rect is squared before being passed as the region of interest. Without a
        // finder rect, the whole frame is analysed.
        val finderRect =
            if (previewFrame.finderRect == null) null else
                calculateSquareRect(
                    frameWidth = previewFrame.width,
                    frameHeight = previewFrame.height,
                    changeOrientation = listOf(90, 270).contains(previewFrame.frameOrientation),
                    origRect = previewFrame.finderRect
                )

        val result = documentDataExtractor.extractFromNv21(
            nv21 = previewFrame.frame,
            width = previewFrame.width,
            height = previewFrame.height,
            orientation = previewFrame.frameOrientation,
            documentDataExtractionMode = documentDataExtractionMode,
            areaRect = finderRect
        )

        return if (result != null) {
            // The frame copy has its image bytes replaced by an empty array, so handlers get the
            // frame metadata without the pixel buffer.
            notifyHandlers(FrameHandlerResult.Success(result, previewFrame.copy(frame = byteArrayOf())))
        } else true

    }

}
