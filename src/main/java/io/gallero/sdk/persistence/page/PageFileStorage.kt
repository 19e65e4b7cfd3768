/*
 * Manages the files behind a document's pages: new pages and previews are written by
 * DocumentPageStorageProcessor, file locations come from DocumentPageStorage, and images are
 * decoded by FileIOProcessor. Each PageFileType selects one of three full-size files and one of
 * three matching preview files for a page. Removal works on the page directories under a
 * document's pages directory, matching directory names against page ids.
 */
package io.gallero.sdk.persistence.page

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.net.toUri
import io.gallero.page.PageData
import io.gallero.page.PageImageSource
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Provides access to the raw image files of document pages.
 */
class PageFileStorage(private val pageStorageProcessor: DocumentPageStorageProcessor,
                      val pageStorage: DocumentPageStorage,
                      private val fileIOProcessor: FileIOProcessor) {

    /**
     * Adds a new page with [image] to the document and returns its data.
     */
    internal fun add(image: ByteArray,
                     configuration: PageStorageProcessor.Configuration = PageStorageProcessor.Configuration.DEFAULT(),
                     documentId: String) =
        pageStorageProcessor.createPage(image, configuration, documentId)

    /**
     * Fills in the default configuration for callers that pass only the image and document id.
     */
    internal fun add(image: ByteArray, documentId: String): PageData =
        add(image, PageStorageProcessor.Configuration.DEFAULT(), documentId)

    /**
     * Loads image for specified [pageId].
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun getImage(pageId: String, documentId: String, type: PageFileType,
                 options: BitmapFactory.Options? = null) = when (type) {
        // Each PageFileType selects a different file for the page, which readImage decodes with
        // the given options (null is passed through unchanged).
        PageFileType.ORIGINAL -> fileIOProcessor.readImage(pageStorage.getOriginalImage(pageId, documentId), options)
        PageFileType.DOCUMENT -> fileIOProcessor.readImage(pageStorage.getDocumentImage(pageId, documentId), options)
        PageFileType.UNFILTERED_DOCUMENT -> fileIOProcessor.readImage(pageStorage.getUnfilteredDocumentImage(pageId, documentId), options)
    }

    /**
     * Only builds a file Uri from the path; the file is neither read nor checked, so a Uri can be
     * returned for a page whose file does not exist.
     */
    fun getImageURI(pageId: String, documentId: String, type: PageFileType) = when (type) {
        PageFileType.ORIGINAL -> pageStorage.getOriginalImage(pageId, documentId).toUri()
        PageFileType.DOCUMENT -> pageStorage.getDocumentImage(pageId, documentId).toUri()
        PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImage(pageId, documentId).toUri()
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getPreviewImage(pageId: String, documentId: String, type: PageFileType,
                        options: BitmapFactory.Options? = null) = when (type) {
        // Reads the preview counterparts of the files used by getImage; note that setImageForId
        // regenerates only the DOCUMENT preview.
        PageFileType.ORIGINAL -> fileIOProcessor.readImage(pageStorage.getOriginalImagePreview(pageId, documentId), options)
        PageFileType.DOCUMENT -> fileIOProcessor.readImage(pageStorage.getDocumentImagePreview(pageId, documentId), options)
        PageFileType.UNFILTERED_DOCUMENT -> fileIOProcessor.readImage(pageStorage.getUnfilteredDocumentImagePreview(pageId, documentId), options)
    }

    fun getPreviewImageURI(pageId: String, documentId: String, type: PageFileType) = when (type) {
        PageFileType.ORIGINAL -> pageStorage.getOriginalImagePreview(pageId, documentId).toUri()
        PageFileType.DOCUMENT -> pageStorage.getDocumentImagePreview(pageId, documentId).toUri()
        PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImagePreview(pageId, documentId).toUri()
    }

    /**
     * Listing pages is delegated entirely to pageStorage.
     */
    @Throws(IOException::class)
    internal fun getStoredPages(documentId: String) = pageStorage.getStoredPages(documentId)

    /**
     * Removes the directory of the page with the specified [pageId], including all files stored in it.
     */
    internal fun remove(pageId: String, documentId: String): Boolean {
        // A missing directory counts as success and returns true; otherwise the result is that of
        // deleteRecursively, which is false if any file could not be deleted, possibly leaving a
        // partly removed page.
        val dir = pageStorage.getPageDir(pageId, documentId)
        return if (!dir.exists()) true
        else dir.deleteRecursively()
    }

    internal fun removeAll(documentId: String): Boolean {
        // Same rule as remove, applied to the directory that holds all pages of the document.
        val dir = pageStorage.getPagesDirectory(documentId)
        return if (!dir.exists()) true
        else dir.deleteRecursively()
    }

    @Throws(IOException::class)
    internal fun removeAllExcept(pageIds: List<String>, documentId: String) {
        // listFiles returns null for a missing directory, so nothing is deleted then. Entries
        // whose name is not in pageIds are removed: with pageIds ["a","b"] and entries a, b, c,
        // only c is deleted. Failed deletions are not reported.
        pageStorage.getPagesDirectory(documentId).listFiles()?.filter { pageIds.contains(it.name) == false }?.forEach { it.deleteRecursively() }
    }

    /**
     * Sets/replaces image for specified [existingPageId].
     */
    @Throws(IOException::class)
    internal fun setImageForId(image: ByteArray, existingPageId: String, documentId: String, type: PageFileType) {
        // The full-size file to overwrite is chosen by type.
        val outputFile = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImage(existingPageId, documentId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImage(existingPageId, documentId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImage(existingPageId, documentId)
        }
        // Only DOCUMENT images get their preview regenerated; for the other types the old preview
        // file is left untouched.
        val previewFile = when (type) {
            PageFileType.DOCUMENT -> pageStorage.getDocumentImagePreview(existingPageId, documentId)
            else -> null
        }
        // The full image is written first, so if saving throws, the preview is not touched.
        pageStorageProcessor.saveByteArrayTo(outputFile, image)
        previewFile?.let {
            pageStorageProcessor.createPreviewTo(previewFile, image)
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getImage(imageFile: File, options: BitmapFactory.Options? = null): Bitmap? = fileIOProcessor.readImage(imageFile, options)
    /**
     * Bitmap counterpart of the byte-array add, handled by the processor's Bitmap overload.
     */
    internal fun add(image: Bitmap, configuration: PageStorageProcessor.Configuration =
        PageStorageProcessor.Configuration.DEFAULT(), documentId: String) =
        pageStorageProcessor.createPage(image, configuration, documentId)
    internal fun add(image: Bitmap, documentId: String) = add(image, PageStorageProcessor.Configuration.DEFAULT(), documentId)
    /**
     * Only pageImageSource is set; all other Configuration fields keep their defaults.
     */
    internal fun add(image: ByteArray, pageImageSource: PageImageSource, documentId: String) =
        add(image, PageStorageProcessor.Configuration(pageImageSource = pageImageSource), documentId)
    internal fun add(image: Bitmap, pageImageSource: PageImageSource, documentId: String) =
        add(image, PageStorageProcessor.Configuration(pageImageSource = pageImageSource), documentId)
    @Throws(IOException::class)
    internal fun removeAll(pageIds: List<String>, documentId: String) {
        val dir = pageStorage.getPagesDirectory(documentId)
        // Unlike removeAllExcept, this returns early when the pages directory is missing.
        if (!dir.exists()) return
        // Inverse filter of removeAllExcept: with pageIds ["c"] and entries a, b, c, only c is
        // deleted.
        dir.listFiles()?.filter { pageIds.contains(it.name) }?.forEach { it.deleteRecursively() }
    }
    /**
     * Page creation from a Uri is delegated to the processor's Uri overload.
     */
    internal fun add(uri: Uri, configuration: PageStorageProcessor.Configuration =
        PageStorageProcessor.Configuration.DEFAULT(), documentId: String) =
        pageStorageProcessor.createPage(uri, configuration, documentId)
    /**
     * Mirrors the byte-array setImageForId, but writes through saveBitmapTo and builds the
     * DOCUMENT preview from the bitmap.
     */
    internal fun setImageForId(image: Bitmap, existingPageId: String, documentId: String, type: PageFileType) {
        val outputFile = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImage(existingPageId, documentId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImage(existingPageId, documentId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImage(existingPageId, documentId)
        }
        val previewFile = when (type) {
            PageFileType.DOCUMENT -> pageStorage.getDocumentImagePreview(existingPageId, documentId)
            else -> null
        }
        pageStorageProcessor.saveBitmapTo(outputFile, image)
        previewFile?.let {
            pageStorageProcessor.createPreviewTo(it, image)
        }
    }

}
