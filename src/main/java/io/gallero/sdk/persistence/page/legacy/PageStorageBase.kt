/*
 * Builds the file paths of a page's images without creating or touching any file. Each page gets
 * its own subdirectory under the pages directory, named by its id. Each image kind has a fixed
 * file name inside that subdirectory, with an optional format extension. Filtered previews share a
 * common name prefix followed by a filter-specific name, which lets them all be found by listing
 * files with that prefix.
 */
package io.gallero.sdk.persistence.page.legacy

import io.gallero.sdk.imagefilters.LegacyFilter
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.persistence.page.PageStorage
import io.gallero.sdk.persistence.page.PageStorageSettings
import io.gallero.sdk.process.ImageFilterType
import java.io.File
import java.io.FilenameFilter

@Deprecated("Use new Document API instead.")
abstract class PageStorageBase(protected val pageStorageSettings: PageStorageSettings) : LegacyPageStorage {

    /**
     * Same as [getPagesDirectory].
     */
    fun pagesDirectory(): File {
        return getPagesDirectory()
    }

    /**
     * Only resolves the path; the directory may not exist yet.
     */
    override fun getPageDir(pageId: String): File {
        return getPagesDirectory().resolve(pageId)
    }

    override fun getOriginalImage(pageId: String): File {
        return getPagesDirectory().resolve(pageId).resolve(PageStorage.ImageType.ORIGINAL_IMAGE.fileName.withFileExtension())
    }

    override fun getOriginalImagePreview(pageId: String): File {
        return getPagesDirectory().resolve(pageId).resolve(PageStorage.ImageType.ORIGINAL_IMAGE_PREVIEW.fileName.withFileExtension())
    }

    override fun getUnfilteredDocumentImage(pageId: String): File {
        return getPagesDirectory().resolve(pageId).resolve(PageStorage.ImageType.UNFILTERED_DOCUMENT_IMAGE.fileName.withFileExtension())
    }

    override fun getUnfilteredDocumentImagePreview(pageId: String): File {
        return getPagesDirectory().resolve(pageId).resolve(PageStorage.ImageType.UNFILTERED_DOCUMENT_IMAGE_PREVIEW.fileName.withFileExtension())
    }

    override fun getDocumentImage(pageId: String): File {
        return getPagesDirectory().resolve(pageId).resolve(PageStorage.ImageType.DOCUMENT_IMAGE.fileName.withFileExtension())
    }

    override fun getDocumentImagePreview(pageId: String): File {
        return getPagesDirectory().resolve(pageId).resolve(PageStorage.ImageType.DOCUMENT_IMAGE_PREVIEW.fileName.withFileExtension())
    }

    /**
     * Legacy filters are named by their filter type code's name. Any other filter is named by its
     * class name, so all instances of one class share a single preview file whatever their
     * parameters.
     */
    override fun getFilteredImagePreview(pageId: String, parametricFilter: ParametricFilter): File {
        val filterName = if (parametricFilter is LegacyFilter) {
            ImageFilterType.getByCode(parametricFilter.filterType).filterName
        } else {
            parametricFilter::class.java.name
        }
        return getPagesDirectory().resolve(pageId).resolve((PageStorage.ImageType.FILTERED_PREVIEW.fileName + filterName).withFileExtension())
    }

    /**
     * Returns an empty list when the page directory is missing or listFiles yields null. Files are
     * matched by prefix only, so any extension is accepted.
     */
    override fun getFilteredImagePreviews(pageId: String): List<File> {
        val pagePath = getPagesDirectory().resolve(pageId)
        if (!pagePath.exists()) {
            return emptyList()
        }
        return pagePath.listFiles(FilenameFilter { _, name ->
            name.startsWith(PageStorage.ImageType.FILTERED_PREVIEW.fileName)
        })?.asList() ?: emptyList()
    }

    /**
     * Page ids are simply the entry names in the pages directory, and a missing directory gives an
     * empty list.
     */
    override fun getStoredPages(): List<String> {
        return getPagesDirectory().list()?.asList() ?: emptyList()
    }

    /**
     * The extension is appended as is, with no separator added here.
     */
    private fun String.withFileExtension(): String {
        return if (pageStorageSettings.addImageFileFormatExtension) {
            this + pageStorageSettings.imageFormat.formatExtension
        } else {
            this
        }
    }
}
