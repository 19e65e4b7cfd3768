/*
 * Turns an input image into a stored Document API page and describes it as PageData. The byte
 * array and Uri overloads only decode the image to a Bitmap and pass it to the Bitmap overload.
 * That overload picks a fresh page id, makes the page's folder, transforms and saves the original,
 * and then, if configured, derives the document images and previews from it. Paths come from
 * DocumentPageStorage; writing goes through the saveBitmapTo and createPreviewTo helpers.
 */
package io.gallero.sdk.persistence.page

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import io.gallero.page.PageData
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.bitmap.BitmapUtils
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Creates the pages of the Document API's documents: stores the original image (rotated and scaled
 * as configured), its preview and, with [PageStorageProcessor.Configuration.createDocument], the
 * document images. The document is the whole image until a polygon is applied to the page.
 */
class DocumentPageStorageProcessor(
    private val pageStorage: DocumentPageStorage,
    private val pageStorageSettings: PageStorageSettings,
    private val fileIOProcessor: FileIOProcessor
) : PageStorageProcessor(pageStorageSettings, fileIOProcessor) {

    @Throws(IOException::class)
    fun createPage(image: ByteArray, configuration: Configuration, documentId: String): PageData {
        // decodeByteArray returns null for data it can't decode, and that null is turned into an
        // IOException so callers see a single failure type.
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size) ?: throw IOException("Cannot decode the page image")
        return createPage(bitmap, configuration, documentId)
    }

    /** Only file Uris are read. */
    @Throws(IOException::class)
    fun createPage(uri: Uri, configuration: Configuration, documentId: String): PageData {
        // A Uri with no path, or one whose path can't be decoded as an image file, ends in an
        // IOException.
        val bitmap = uri.path?.let { BitmapFactory.decodeFile(it) } ?: throw IOException("Cannot decode the page image at $uri")
        return createPage(bitmap, configuration, documentId)
    }

    @Throws(IOException::class)
    fun createPage(image: Bitmap, configuration: Configuration, documentId: String): PageData {
        // A random UUID keeps each page's folder apart from those of other pages in the same
        // document.
        val pageId = UUID.randomUUID().toString()
        val pageDir = pageStorage.getPageDir(pageId, documentId)
        // The IOException is thrown only when the folder is still missing after mkdirs, so a
        // folder that already exists passes.
        if (!pageDir.exists() && !pageDir.mkdirs()) {
            throw IOException("Couldn't create dir")
        }

        val matrix = Matrix()
        // Only a positive orientation rotates; 0 or a negative value leaves the image as it is.
        // The rotation turns about the image's centre, and createBitmap fits the output to the
        // turned bounds, so 90 degrees on 4000x3000 gives 3000x4000.
        if (configuration.imageOrientation > 0) {
            matrix.setRotate(configuration.imageOrientation.toFloat(), image.width / 2.0f, image.height / 2.0f)
        }
        if (configuration.imageScale != 1f) {
            // postScale applies after the rotation; for example, 0.5 on 4000x3000 gives about
            // 2000x1500.
            matrix.postScale(configuration.imageScale, configuration.imageScale)
        }
        // With no rotation and no scaling, the input bitmap itself is saved and no copy is made;
        // false turns off filtering during the transform.
        val original = if (configuration.imageOrientation > 0 || configuration.imageScale != 1f) {
            Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, false)
        } else {
            image
        }

        // Everything after this is derived from the transformed original, not from the input
        // bitmap, so all stored images share its orientation and scale.
        val originalFile = pageStorage.getOriginalImage(pageId, documentId)
        saveBitmapTo(originalFile, original)
        if (configuration.createPreview) {
            createPreviewTo(pageStorage.getOriginalImagePreview(pageId, documentId), original)
        }

        var documentFile: File? = null
        var unfilteredFile: File? = null
        var documentPreviewFile: File? = null
        if (configuration.createDocument) {
            // The document image is the original scaled to fit the limit, with height passed
            // first. The same bitmap is saved as both the filtered and the unfiltered document,
            // since the page has no crop or filter yet.
            val limit = configuration.documentImageSizeLimit
            val document = BitmapUtils.scaleIfNeeded(original, limit.height, limit.width)
            documentFile = pageStorage.getDocumentImage(pageId, documentId).also { saveBitmapTo(it, document) }
            unfilteredFile = pageStorage.getUnfilteredDocumentImage(pageId, documentId).also { saveBitmapTo(it, document) }
            // Document previews exist only when both createDocument and createPreview are set; the
            // unfiltered preview is written but has no URI in PageData.
            if (configuration.createPreview) {
                documentPreviewFile = pageStorage.getDocumentImagePreview(pageId, documentId)
                    .also { createPreviewTo(it, document) }
                createPreviewTo(pageStorage.getUnfilteredDocumentImagePreview(pageId, documentId), document)
            }
        }

        // The full polygon marks the whole image as the document. URIs are file Uri strings, and
        // images that weren't made give null fields: with createDocument false, all three document
        // URIs are null.
        return PageData(
            uuid = pageId,
            polygon = PolygonHelper.getFullPolygon(),
            source = configuration.pageImageSource,
            originalImageURI = Uri.fromFile(originalFile).toString(),
            documentImageURI = documentFile?.let { Uri.fromFile(it).toString() },
            unfilteredDocumentImageURI = unfilteredFile?.let { Uri.fromFile(it).toString() },
            documentImagePreviewURI = documentPreviewFile?.let { Uri.fromFile(it).toString() }
        )
    }
}
