/*
 * Turns a bitmap or encoded image bytes into a stored page: it creates a directory under a fresh
 * random id, writes the rotated and scaled original and, as the Configuration asks, a preview,
 * then runs document detection, crops, limits size and writes the document images and their
 * previews. The shared DocumentScanner gets its aspect ratios overwritten on each detection run.
 * Page directories can also be erased, with IO failures logged rather than thrown. Intermediate
 * bitmaps are recycled only after a check that they differ from the caller's source bitmap.
 */
package io.gallero.sdk.persistence.page.legacy

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import io.gallero.page.PageImageSource
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.persistence.page.PageStorageSettings
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.bitmap.BitmapUtils
import io.gallero.sdk.util.isDefault
import java.io.IOException
import java.io.Serializable
import java.util.UUID
import kotlin.jvm.JvmStatic
import kotlin.math.max

/**
 * PageStorageProcessor transforms images into pages and saves the needed images.
 */
@Suppress("DeprecatedCallableAddReplaceWith", "DEPRECATION")
@Deprecated(message = "Use new Document API instead.")
open class PageStorageProcessor(
        private val documentScanner: DocumentScanner,
        val pageStorage: LegacyPageStorage,
        private val pageStorageSettings: PageStorageSettings,
        private val imageFileIOProcessor: ImageFileIOProcessor
) : io.gallero.sdk.persistence.page.PageStorageProcessor(pageStorageSettings, imageFileIOProcessor) {

    /**
     * Options read by savePage; imageOrientation is in degrees and applies only when positive, and
     * pageImageSource is copied unchanged into the returned Page.
     */
    @Suppress("DEPRECATION")
    @Deprecated(message = "Use new Document API instead.")
    data class Configuration(
        val createPreview: Boolean = true,
        val createDocument: Boolean = false,
        val documentImageSizeLimit: Size = Size(),
        val imageScale: Float = 1.0f,
        val imageOrientation: Int = 0,
        val requiredAspectRatios: List<AspectRatio> = mutableListOf(),
        val pageImageSource: PageImageSource = PageImageSource.UNDEFINED
    ) {

        /**
         * A width or height of Integer.MAX_VALUE means no size limit; both sides default to it.
         */
        data class Size(val width: Int = Integer.MAX_VALUE, val height: Int = Integer.MAX_VALUE) : Serializable

        companion object {

            /**
             * Returns a new default instance: a preview is created and document detection is
             * skipped.
             */
            @JvmStatic
            fun DEFAULT(): Configuration {
                return Configuration()
            }
        }
    }

    /**
     * The caller keeps ownership of srcImage; savePage checks against it before any recycle call.
     */
    internal fun createPage(srcImage: Bitmap, configuration: Configuration): Page {
        return savePage(srcImage, configuration, pageStorage)
    }

    /**
     * Decodes with default options, so the !! throws when the bytes are not a decodable image; the
     * decoded bitmap belongs to this method and is recycled once saved.
     */
    internal fun createPage(srcImage: ByteArray, configuration: Configuration): Page {
        val jpegOptions = BitmapFactory.Options()

        val originalBitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.size, jpegOptions)!!
        val page = savePage(originalBitmap, configuration, pageStorage)
        originalBitmap.recycle()
        return page
    }

    /**
     * Writes every file of one page into its own directory and returns the Page describing it.
     */
    @Suppress("DEPRECATION", "DEPRECATION")
    private fun savePage(srcImage: Bitmap, configuration: Configuration, destinationPageStorage: LegacyPageStorage): Page {
        var transformedOriginalBitmap = srcImage

        // A random UUID gives each call a directory of its own.
        val pageId = UUID.randomUUID().toString()

        val pageDir = destinationPageStorage.getPageDir(pageId)
        // An existing directory is reused; the method fails only when it is missing and cannot be
        // created.
        if (!pageDir.exists() && !pageDir.mkdirs()) {
            throw IOException("Couldn't create dir")
        }

        val rotationScaleMatrix = Matrix()
        val rotationDegrees = configuration.imageOrientation
        // Rotation pivots on the image centre, and createBitmap sizes the result to the rotated
        // bounds.
        if (rotationDegrees > 0) {
            rotationScaleMatrix.setRotate(
                    rotationDegrees.toFloat(),
                    srcImage.width / 2.0f,
                    srcImage.height / 2.0f
            )
        }

        val scale = configuration.imageScale
        if (scale != 1.0f) {
            // Scaling is applied after rotation: 90 degrees and scale 0.5 on a 4000x3000 source
            // give a 1500x2000 bitmap.
            rotationScaleMatrix.postScale(scale, scale)
        }
        // Without any transform the variable stays the same object as srcImage, which the later
        // recycle checks depend on.
        if (rotationDegrees > 0 || scale != 1.0f) {
            transformedOriginalBitmap = Bitmap.createBitmap(
                    srcImage, 0, 0, srcImage.width,
                    srcImage.height, rotationScaleMatrix, false
            )
        }

        saveBitmapTo(destinationPageStorage.getOriginalImage(pageId), transformedOriginalBitmap)

        if (configuration.createPreview) {
            // Fits the longer side to previewTargetMax: with 500 and a 4000x3000 image the factor
            // is 0.125, giving 500x375. Smaller images are scaled up.
            val previewScaleFactor = pageStorageSettings.previewTargetMax.toDouble() / max(transformedOriginalBitmap.height, transformedOriginalBitmap.width)
            val scaledPreviewPage = Bitmap.createScaledBitmap(
                    transformedOriginalBitmap,
                    (transformedOriginalBitmap.width * previewScaleFactor).toInt(),
                    (transformedOriginalBitmap.height * previewScaleFactor).toInt(), false)
            saveBitmapTo(destinationPageStorage.getOriginalImagePreview(pageId), scaledPreviewPage)
            if (scaledPreviewPage != srcImage) {
                scaledPreviewPage.recycle()
            }
        }
        // These defaults are returned when detection is not requested.
        var polygon: List<PointF> = PolygonHelper.getFullPolygon()
        var detectionStatus = DocumentDetectionStatus.ERROR_NOTHING_DETECTED
        if (configuration.createDocument) {
            // Only the aspect ratios are changed, but they are set on the shared scanner and stay
            // for its later scans.
            val scannerConfiguration = documentScanner.copyCurrentConfiguration()
            val parameters = scannerConfiguration.parameters
            parameters.aspectRatios = configuration.requiredAspectRatios
            documentScanner.setParameters(parameters)
            val detectionResult = documentScanner.scanFromBitmap(transformedOriginalBitmap)
            detectionStatus = detectionResult?.status ?: detectionStatus
            // For the three listed error statuses the full polygon is kept; any other status uses
            // the normalized points, or an empty list when the scanner returned no result.
            polygon = when (detectionStatus) {
                DocumentDetectionStatus.ERROR_NOTHING_DETECTED, DocumentDetectionStatus.ERROR_TOO_DARK, DocumentDetectionStatus.ERROR_TOO_NOISY -> polygon
                else -> detectionResult?.pointsNormalized ?: emptyList()
            }

            // An empty or default polygon means no crop, so the transformed original becomes the
            // document image.
            val croppedDocumentPage = when {
                polygon.isEmpty() || polygon.isDefault() -> transformedOriginalBitmap
                else -> {
                    val processor = ImageProcessor(transformedOriginalBitmap).crop(polygon)
                    // If cropping yields no bitmap, an empty Page is returned and the files
                    // already written stay on disk.
                    processor.processedBitmap() ?: return Page()
                }
            }

            val scaledDocument = when {
                // The limit applies only when both sides are set; BitmapUtils.scaleIfNeeded
                // receives height before width.
                configuration.documentImageSizeLimit.height == Integer.MAX_VALUE || configuration.documentImageSizeLimit.width == Integer.MAX_VALUE -> croppedDocumentPage
                else -> BitmapUtils.scaleIfNeeded(croppedDocumentPage,
                        configuration.documentImageSizeLimit.height,
                        configuration.documentImageSizeLimit.width)
            }

            // The same bitmap is written to the filtered and unfiltered paths, so both start out
            // identical.
            saveBitmapTo(destinationPageStorage.getDocumentImage(pageId), scaledDocument)
            saveBitmapTo(destinationPageStorage.getUnfilteredDocumentImage(pageId), scaledDocument)
            if (configuration.createPreview) {
                // Same longer-side fit as the original preview, applied to the final document
                // bitmap.
                val documentPreviewScaleFactor = pageStorageSettings.previewTargetMax.toDouble() / max(scaledDocument.height, scaledDocument.width)
                val scaledPreviewDocument = Bitmap.createScaledBitmap(
                        scaledDocument,
                        (scaledDocument.width * documentPreviewScaleFactor).toInt(),
                        (scaledDocument.height * documentPreviewScaleFactor).toInt(), false)
                saveBitmapTo(destinationPageStorage.getDocumentImagePreview(pageId), scaledPreviewDocument)
                saveBitmapTo(destinationPageStorage.getUnfilteredDocumentImagePreview(pageId), scaledPreviewDocument)
                if (scaledPreviewDocument != srcImage) {
                    scaledPreviewDocument.recycle()
                }
            }


            // Each bitmap is recycled only when it is not the caller's source.
            if (scaledDocument != srcImage) {
                scaledDocument.recycle()
            }
            if (croppedDocumentPage != srcImage) {
                croppedDocumentPage.recycle()
            }

            if (transformedOriginalBitmap != srcImage) {
                transformedOriginalBitmap.recycle()
            }

        }

        // imageSize records the configured limit, not the real pixel size, so by default both
        // sides are Integer.MAX_VALUE.
        return Page(pageId, polygon, detectionStatus,
                imageSize = Page.Size(configuration.documentImageSizeLimit.width, configuration.documentImageSizeLimit.height),
                pageImageSource = configuration.pageImageSource)

    }

    /**
     * Deletes all page data of all stored pages! Cannot be undone.
     */
    internal fun eraseAllPagesData() {
        // A missing pages directory is a no-op; a failed delete is logged and not passed on to the
        // caller.
        try {
            val pagesDirectory = pageStorage.pagesDirectory
            if (pagesDirectory.exists() && pagesDirectory.isDirectory) {
                if (!pagesDirectory.deleteRecursively()) {
                    throw IOException("Couldn't delete")
                }
            }
        } catch (e: IOException) {
            logger.logException(e)
        }

    }

    /**
     * Deletes all stored data of a page.
     *
     * @param page The page which data should be deleted.
     */
    internal fun erasePageData(page: Page) {
        // Removes only this page's directory; as above, a missing one is ignored and a failed
        // delete is logged.
        try {
            val pageDir = pageStorage.getPageDir(page.pageId)
            if (pageDir.exists() && pageDir.isDirectory) {
                if (!pageDir.deleteRecursively()) {
                    throw IOException("Couldn't delete")
                }
            }
        } catch (e: IOException) {
            logger.logException(e)
        }
    }
}
