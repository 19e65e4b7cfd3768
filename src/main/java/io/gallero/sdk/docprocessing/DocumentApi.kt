/*
 * Manages stored documents through their directories in DocumentStorage. A document counts as
 * stored only when its directory holds Document.DOCUMENT_FILE. A document made by createDocument
 * has a random id and counts as stored only after its first saved change.
 */
package io.gallero.sdk.docprocessing

import io.gallero.sdk.persistence.document.DocumentStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileStorage
import java.io.File

/**
 * Creates, loads and deletes the stored [Document]s.
 */
class DocumentApi(
    private val documentStorage: DocumentStorage,
    private val pageFileStorage: PageFileStorage,
    private val fileIOProcessor: FileIOProcessor
) {
    /**
     * @param documentImageSizeLimit the limit of a document image's longer side (0: no limit)
     */
    @JvmOverloads
    fun createDocument(documentImageSizeLimit: Int = 0): Document =
        Document(documentStorage, pageFileStorage, fileIOProcessor, maxSafeImageLongEdgeSize = documentImageSizeLimit)

    /** The stored document, or null when there is none with the id. */
    fun loadDocument(documentId: String): Document? =
        if (isDocumentExist(documentId)) Document(documentStorage, pageFileStorage, fileIOProcessor, documentId) else null

    /**
     * allDocumentIds and loadDocument both use this check, so directories without the JSON file
     * are neither listed nor loaded.
     */
    fun isDocumentExist(documentId: String): Boolean =
        File(documentStorage.getDocumentDirectory(documentId), Document.DOCUMENT_FILE).exists()

    /** The ids of the stored documents. */
    fun allDocumentIds(): List<String> = documentStorage.getStoredDocuments().filter { isDocumentExist(it) }

    /** @return whether there was such a document */
    fun deleteDocument(documentId: String): Boolean {
        // The check runs before deleting; the directory is removed even when it holds no document
        // file.
        val exists = isDocumentExist(documentId)
        documentStorage.getDocumentDirectory(documentId).deleteRecursively()
        return exists
    }
}
