package io.gallero.sdk.persistence.page

import io.gallero.sdk.persistence.document.DocumentStorage
import java.io.File

/**
 * Where the page images of the Document API's documents are kept: one folder per page in the
 * document's "pages" folder.
 */
interface DocumentPageStorage {
    fun getPagesDirectory(documentId: String): File
    fun getPageDir(pageId: String, documentId: String): File
    fun getOriginalImage(pageId: String, documentId: String): File
    fun getOriginalImagePreview(pageId: String, documentId: String): File
    fun getDocumentImage(pageId: String, documentId: String): File
    fun getDocumentImagePreview(pageId: String, documentId: String): File
    fun getUnfilteredDocumentImage(pageId: String, documentId: String): File
    fun getUnfilteredDocumentImagePreview(pageId: String, documentId: String): File

    /** The ids of the pages stored for the document. */
    fun getStoredPages(documentId: String): List<String>
}

/**
 * Every method takes pageId before documentId, the opposite of the folder nesting, so swapped
 * arguments still compile but point at the wrong folder.
 */
class DocumentPageStorageImpl(
    private val pageStorageSettings: PageStorageSettings,
    private val documentStorage: DocumentStorage
) : DocumentPageStorage {

    override fun getPagesDirectory(documentId: String): File =
        File(documentStorage.getDocumentDirectory(documentId), "pages")

    override fun getPageDir(pageId: String, documentId: String): File = File(getPagesDirectory(documentId), pageId)

    override fun getOriginalImage(pageId: String, documentId: String) =
        imageFile(pageId, documentId, PageStorage.ImageType.ORIGINAL_IMAGE)

    override fun getOriginalImagePreview(pageId: String, documentId: String) =
        imageFile(pageId, documentId, PageStorage.ImageType.ORIGINAL_IMAGE_PREVIEW)

    override fun getDocumentImage(pageId: String, documentId: String) =
        imageFile(pageId, documentId, PageStorage.ImageType.DOCUMENT_IMAGE)

    override fun getDocumentImagePreview(pageId: String, documentId: String) =
        imageFile(pageId, documentId, PageStorage.ImageType.DOCUMENT_IMAGE_PREVIEW)

    override fun getUnfilteredDocumentImage(pageId: String, documentId: String) =
        imageFile(pageId, documentId, PageStorage.ImageType.UNFILTERED_DOCUMENT_IMAGE)

    override fun getUnfilteredDocumentImagePreview(pageId: String, documentId: String) =
        imageFile(pageId, documentId, PageStorage.ImageType.UNFILTERED_DOCUMENT_IMAGE_PREVIEW)

    /**
     * Lists every entry of the pages folder by name, files included; a missing folder gives an
     * empty list because File.list returns null then.
     */
    override fun getStoredPages(documentId: String): List<String> =
        getPagesDirectory(documentId).list()?.asList() ?: emptyList()

    /** The extension is added when the settings ask for it, as in the legacy page storage. */
    private fun imageFile(pageId: String, documentId: String, type: PageStorage.ImageType): File {
        // For example, with the flag on and a format extension of ".jpg", DOCUMENT_IMAGE becomes
        // "document.jpg", and with it off just "document". The flag is read on each call, so a
        // page must be read with the settings it was written with.
        val name = if (pageStorageSettings.addImageFileFormatExtension) {
            type.fileName + pageStorageSettings.imageFormat.formatExtension
        } else {
            type.fileName
        }
        return File(getPageDir(pageId, documentId), name)
    }
}
