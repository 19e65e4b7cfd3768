package io.gallero.sdk.persistence.page.legacy

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.page.PageImageSource
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileType
import java.io.File

@Deprecated("Use new Document API instead.")
open class PageFileStorage(
        val pageStorageProcessor: PageStorageProcessor,
        val pageStorage: LegacyPageStorage,
        val fileIOProcessor: FileIOProcessor
) {
    /**
     * Add an image to the storage and return a new PageId
     * @param image - original image byte array.
     * @return newly created pageId
     */
    fun add(image: ByteArray): String {
        // Delegates with the default configuration and keeps only the id of the created page.
        return add(image, PageStorageProcessor.Configuration.DEFAULT()).pageId
    }

    /**
     * Add an image to the storage and return a new PageId
     * @param image - original image.
     * @return newly created pageId
     */
    fun add(image: Bitmap): String {
        return add(image, PageStorageProcessor.Configuration.DEFAULT()).pageId
    }

    /**
     * Add an image to the storage with given [configuration] and returns a new Page
     * @param image - original image.
     * @return newly created Page
     */
    fun add(image: Bitmap, configuration: PageStorageProcessor.Configuration = PageStorageProcessor.Configuration.DEFAULT()): Page {
        return pageStorageProcessor.createPage(image, configuration)
    }

    /**
     * Add an image to the storage and return a new PageId
     * @param image - original image byte array.
     * @param pageImageSource - original source of the page image, camera or gallery.
     * @return newly created pageId
     */
    fun add(image: ByteArray, pageImageSource: PageImageSource): String {
        // Only the image source is set, and every other option keeps the Configuration default.
        return add(image, PageStorageProcessor.Configuration(pageImageSource = pageImageSource)).pageId
    }

    /**
     * Add an image to the storage with given [configuration] and returns a new Page
     * @param image - original image byte array.
     * @param configuration - image processing configuration for this image.
     * @return newly created Page
     */
    fun add(image: ByteArray, configuration: PageStorageProcessor.Configuration = PageStorageProcessor.Configuration.DEFAULT()): Page {
        return pageStorageProcessor.createPage(image, configuration)
    }

    /**
     * Add an image to the storage and return a new PageId
     * @param image - original image.
     * @param pageImageSource - original source of the page image, camera or gallery.
     * @return newly created pageId
     */
    fun add(image: Bitmap, pageImageSource: PageImageSource): String {
        return add(image, PageStorageProcessor.Configuration(pageImageSource = pageImageSource)).pageId
    }

    /**
     * Get all stored PageIds
     * @return the list of PageIds stored in the Storage
     */
    fun getStoredPages(): List<String> = pageStorage.getStoredPages()

    /**
     * Read the image of the given [type] for the given [pageId]
     * @param pageId - page identifier
     * @return decoded image
     */
    fun getImage(pageId: String, type: PageFileType, options: BitmapFactory.Options? = null): Bitmap? {
        // Each type maps to its own file in the page directory, and `when` is exhaustive over
        // PageFileType, so adding a type forces a new branch.
        return when (type) {
            PageFileType.ORIGINAL -> fileIOProcessor.readImage(pageStorage.getOriginalImage(pageId), options)
            PageFileType.UNFILTERED_DOCUMENT -> fileIOProcessor.readImage(pageStorage.getUnfilteredDocumentImage(pageId), options)
            PageFileType.DOCUMENT -> fileIOProcessor.readImage(pageStorage.getDocumentImage(pageId), options)
        }
    }

    /**
     * Reads the downscaled preview stored next to the full image of the same type.
     */
    fun getPreviewImage(pageId: String, type: PageFileType, options: BitmapFactory.Options? = null): Bitmap? {
        return when (type) {
            PageFileType.ORIGINAL -> fileIOProcessor.readImage(pageStorage.getOriginalImagePreview(pageId), options)
            PageFileType.UNFILTERED_DOCUMENT -> fileIOProcessor.readImage(pageStorage.getUnfilteredDocumentImagePreview(pageId), options)
            PageFileType.DOCUMENT -> fileIOProcessor.readImage(pageStorage.getDocumentImagePreview(pageId), options)
        }
    }

    /**
     * URIs are built from the expected path only, and no existence check is made.
     */
    fun getImageURI(pageId: String, type: PageFileType): Uri {
        return when (type) {
            PageFileType.ORIGINAL -> Uri.fromFile(pageStorage.getOriginalImage(pageId))
            PageFileType.UNFILTERED_DOCUMENT -> Uri.fromFile(pageStorage.getUnfilteredDocumentImage(pageId))
            PageFileType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentImage(pageId))
        }
    }

    fun getPreviewImageURI(pageId: String, type: PageFileType): Uri {
        return when (type) {
            PageFileType.ORIGINAL -> Uri.fromFile(pageStorage.getOriginalImagePreview(pageId))
            PageFileType.UNFILTERED_DOCUMENT -> Uri.fromFile(pageStorage.getUnfilteredDocumentImagePreview(pageId))
            PageFileType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentImagePreview(pageId))
        }
    }

    /**
     * Set an image for a given PageId, useful if image manipulation was applied to original and saved document image bytes should be updated.
     * @param existingPageId - valid PageId that already exist in Storage
     * @param image - image to set
     * @param type - type of the image that needs to be updated
     */
    fun setImageForId(image: ByteArray, existingPageId: String, type: PageFileType) {
        val imageTo: File = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImage(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImage(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImage(existingPageId)
        }
        val previewTo: File = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImagePreview(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImagePreview(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImagePreview(existingPageId)
        }
        // The full image is written before its preview is regenerated from the same input. If the
        // write throws, the old preview stays in place and still matches the old image.
        pageStorageProcessor.saveByteArrayTo(imageTo, image)
        pageStorageProcessor.createPreviewTo(previewTo, image)
    }

    /**
     * Set an image for a given PageId, useful if image manipulation was applied to original and saved document image bytes should be updated.
     * @param existingPageId - valid PageId that already exist in Storage
     * @param image - image to set
     * @param type - type of the image that needs to be updated
     */
    fun setImageForId(image: Bitmap, existingPageId: String, type: PageFileType) {
        val imageTo: File = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImage(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImage(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImage(existingPageId)
        }
        val previewTo: File = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImagePreview(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImagePreview(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImagePreview(existingPageId)
        }
        // The full image and preview are written from the same bitmap, so the two stay consistent.
        // The order matches the byte-array overload.
        pageStorageProcessor.saveBitmapTo(imageTo, image)
        pageStorageProcessor.createPreviewTo(previewTo, image)
    }

    /**
     * Get Cached Filtered Preview for given pageId and parametricFilter if it's available or null
     * @param pageId - page identifier
     * @return Bitmap image or null if nothing found for given page and filter
     */
    fun getFilteredPreviewImage(pageId: String, parametricFilter: ParametricFilter, options: BitmapFactory.Options? = null): Bitmap? {
        // The file may not exist for this filter yet, and the nullable return is where the caller
        // learns nothing was cached.
        return fileIOProcessor.readImage(pageStorage.getFilteredImagePreview(pageId, parametricFilter), options)
    }

    /**
     * The URI is built from the path whether or not the file exists, so a cached preview is not
     * guaranteed.
     */
    fun getFilteredPreviewImageURI(pageId: String, parametricFilter: ParametricFilter): Uri {
        return Uri.fromFile(pageStorage.getFilteredImagePreview(pageId, parametricFilter))
    }

    fun getImage(imageFile: File, options: BitmapFactory.Options? = null): Bitmap? {
        return fileIOProcessor.readImage(imageFile, options)
    }

    /**
     * Set filtered preview to store with given filter for specific PageId
     * @param filteredPreview - image bytes with already applies filter
     * @param existingPageId - valid pageId that already exists in store
     * @param parametricFilter - filter that was applied to image before filtered preview was created
     */
    fun setFilteredPreviewForId(
            filteredPreview: ByteArray,
            existingPageId: String,
            parametricFilter: ParametricFilter
    ) {
        // The file name comes from the filter, so storing a preview for a filter already cached
        // overwrites the earlier one.
        val previewTo = pageStorage.getFilteredImagePreview(existingPageId, parametricFilter)
        pageStorageProcessor.saveByteArrayTo(previewTo, filteredPreview)
    }

    /**
     * Set filtered preview to store with given filter for specific PageId
     * @param filteredPreview - image with already applied filter
     * @param existingPageId - valid pageId that already exists in store
     * @param parametricFilter - filter that was applied to image before filtered preview was created
     */
    fun setFilteredPreviewForId(
            filteredPreview: Bitmap,
            existingPageId: String,
            parametricFilter: ParametricFilter
    ) {
        val previewTo = pageStorage.getFilteredImagePreview(existingPageId, parametricFilter)
        pageStorageProcessor.saveBitmapTo(previewTo, filteredPreview)
    }

    /**
     * Generate and set new filtered preview for pageId, after applying a filter to filteredImage.
     * @param filteredImage - image bytes with already applies filter
     * @param existingPageId - valid pageId that already exists in store
     * @param parametricFilter - filter that was applied to image before filtered preview was created
     */
    fun generateAndSetFilteredPreviewForId(filteredImage: ByteArray, existingPageId: String, parametricFilter: ParametricFilter): Bitmap {
        // The preview is derived and written by createPreviewTo. Its returned bitmap is handed
        // back so the caller can show it without reading it back from disk.
        val newPreview = pageStorage.getFilteredImagePreview(existingPageId, parametricFilter)
        return pageStorageProcessor.createPreviewTo(newPreview, filteredImage)
    }

    /**
     * Generate and set new filtered preview for pageId, after applying a filter to filteredImage.
     * @param filteredImage - image with already applied filter
     * @param existingPageId - valid pageId that already exists in store
     * @param parametricFilter - filter that was applied to image before filtered preview was created
     */
    fun generateAndSetFilteredPreviewForId(filteredImage: Bitmap, existingPageId: String, parametricFilter: ParametricFilter): Bitmap {
        val newPreview = pageStorage.getFilteredImagePreview(existingPageId, parametricFilter)
        return pageStorageProcessor.createPreviewTo(newPreview, filteredImage)
    }

    /**
     * Remove a specific PageId from store
     * @param pageId - valid pageId that exists in store
     * @return true if removal was successful, otherwise false
     */
    fun remove(pageId: String): Boolean {
        val rootDir = pageStorage.getPageDir(pageId)
        // A page directory that is already absent counts as a successful removal, so removing
        // twice returns true both times.
        if (!rootDir.exists()) {
            return true
        }
        // deleteRecursively may return false after deleting some files, which can leave the page
        // partly removed.
        return rootDir.deleteRecursively()
    }

    /**
     * Remove all cached filtered previews of the given page from the store.
     */
    fun removeFilteredPreviewImages(pageId: String) {
        // The previews come from a file-name prefix match, so every cached filter variant of the
        // page is removed, not one filter. Individual delete failures are ignored.
        val files = pageStorage.getFilteredImagePreviews(pageId)
        for (file in files) {
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Remove a list of pages from store using the provided pageIds list
     * @param pageIds - valid list of PageIds (String)
     */
    fun removeAll(pageIds: List<String>) {
        val pagesDirectory = pageStorage.getPagesDirectory()
        if (!pagesDirectory.exists()) {
            return
        }
        // Only direct children of the pages directory whose names appear in the list are deleted,
        // so ids not on disk are ignored silently. listFiles() returns null if the directory
        // vanished after the exists check, which the safe calls turn into a no-op.
        pagesDirectory.listFiles()?.filter { pageIds.contains(it.name) }?.forEach { it.deleteRecursively() }
    }

    /**
     * Remove a list of pages from store besides the provided pageIds list
     * @param pageIds - valid list of PageIds (String) that will not be removed
     */
    fun removeAllExcept(pageIds: List<String>) {
        // Every page directory whose name is absent from the list is deleted, so an empty list
        // wipes all pages. There is no exists guard here: a missing directory makes listFiles()
        // return null and nothing happens.
        pageStorage.getPagesDirectory().listFiles()?.filter { !pageIds.contains(it.name) }?.forEach { it.deleteRecursively() }
    }

    /**
     * Remove all files and directories from store with valid pageIds.
     * @return true if removal was successful, otherwise false
     */
    fun removeAll(): Boolean {
        val rootDir = pageStorage.getPagesDirectory()
        // A missing pages directory counts as a success. Otherwise the directory itself is deleted
        // along with every page.
        if (!rootDir.exists()) {
            return true
        }
        return rootDir.deleteRecursively()
    }
}
