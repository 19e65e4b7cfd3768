/*
 * Keeps one document's pages in memory and on disk together. Every mutating call takes the shared
 * lock, updates pageList, and then calls save(). save() copies the pages' data into data,
 * publishes the list to pagesFlow and rewrites the JSON file. Pages change themselves through the
 * callback that newPage gives them, which runs the change under the same lock and then saves.
 * Loading reads that JSON back, and a new document writes nothing until its first change.
 */
package io.gallero.sdk.docprocessing

import android.graphics.Bitmap
import android.net.Uri
import io.gallero.page.DocumentData
import io.gallero.page.PageImageSource
import io.gallero.sdk.persistence.document.DocumentStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * A document of pages, stored in its own directory of the [DocumentStorage]: the page images
 * through the [PageFileStorage], the document's data ([DocumentData], with each page's data) as
 * JSON in [DOCUMENT_FILE]. Every change is saved at once. An existing document is loaded from its
 * directory; a new uuid starts an empty document.
 *
 * @param maxSafeImageLongEdgeSize the limit of a document image's longer side (0: no limit)
 */
class Document(
    private val documentStorage: DocumentStorage,
    private val pageFileStorage: PageFileStorage,
    private val fileIOProcessor: FileIOProcessor,
    uuid: String = UUID.randomUUID().toString(),
    maxSafeImageLongEdgeSize: Int = 0
) {
    /**
     * One monitor guards both the document and all its pages, so page edits and list edits never
     * interleave with save().
     */
    private val lock = Any()

    /**
     * Kotlin runs property initializers in declaration order, so data is set before pageList and
     * pagesState read it; a missing document file yields fresh data with no pages.
     */
    private val data: DocumentData = load(uuid) ?: DocumentData(
        uuid = uuid,
        creationTimestamp = System.currentTimeMillis(),
        pages = emptyList(),
        documentImageSizeLimit = maxSafeImageLongEdgeSize,
        pdfURI = "",
        tiffURI = ""
    )

    private val pageList: MutableList<Page> = data.pages.map { newPage(it) }.toMutableList()

    private val pagesState = MutableStateFlow(pageList.toList())

    /** The pages, told again after each change. */
    val pagesFlow: StateFlow<List<Page>> = pagesState

    init {
        // A non-zero limit replaces the one loaded from disk; zero keeps the stored limit.
        if (maxSafeImageLongEdgeSize != 0) data.documentImageSizeLimit = maxSafeImageLongEdgeSize
    }

    /**
     * The document's id, which names its directory. Setting it moves the document to the new id.
     */
    var uuid: String
        get() = data.uuid
        set(value) = synchronized(lock) {
            // With the same id there is nothing to move and nothing to save.
            if (value == data.uuid) return
            val from = documentStorage.getDocumentDirectory(data.uuid)
            // A directory that doesn't exist yet, because the document was never saved, is not
            // moved; a failed rename throws before any state changes.
            if (from.exists() && !from.renameTo(documentStorage.getDocumentDirectory(value))) {
                throw IllegalStateException("Document ${data.uuid} can't be moved to $value")
            }
            data.uuid = value
            // the pages' files moved with the directory
            val moved = data.pages
            pageList.clear()
            // data.pages mirrors pageList after every save(), so the rebuilt pages match the
            // current list.
            moved.forEach { pageList.add(newPage(it)) }
            save()
        }

    val creationTimestamp: Long
        get() = data.creationTimestamp

    val documentImageSizeLimit: Int
        get() = data.documentImageSizeLimit

    val pages: List<Page>
        get() = synchronized(lock) { pageList.toList() }

    val pageCount: Int
        get() = synchronized(lock) { pageList.size }

    fun pageIds(): List<String> = pages.map { it.uuid }

    /**
     * Searches a copy taken under the lock, so the search itself holds no lock; the first page
     * with the id wins.
     */
    fun pageWithId(pageId: String): Page? = pages.firstOrNull { it.uuid == pageId }

    /** Where the document's PDF is written. */
    val pdfUri: Uri
        get() = Uri.fromFile(File(documentStorage.getDocumentDirectory(uuid), "$uuid.pdf"))

    /** Where the document's TIFF is written. */
    fun getTiffUri(): Uri = Uri.fromFile(File(documentStorage.getDocumentDirectory(uuid), "$uuid.tiff"))

    /**
     * Adds a page made from the image (stored as the page's original; its document image is the
     * whole original until a polygon is applied).
     */
    fun addPage(image: Bitmap, source: PageImageSource = PageImageSource.UNDEFINED): Page = synchronized(lock) {
        // pageFileStorage.add returns the new page's data, which newPage wraps with the save
        // callback.
        val page = newPage(pageFileStorage.add(image, source, uuid))
        pageList.add(page)
        save()
        page
    }

    /** Adds a page made from an encoded (JPEG/PNG) image. */
    fun addPage(image: ByteArray, source: PageImageSource = PageImageSource.UNDEFINED): Page = synchronized(lock) {
        val page = newPage(pageFileStorage.add(image, source, uuid))
        pageList.add(page)
        save()
        page
    }

    /** Removes the page and its files; an unknown id changes nothing. */
    fun removePage(pageId: String) = synchronized(lock) {
        // removeAll reports whether any page matched, so an unknown id touches neither the files
        // nor the JSON.
        if (pageList.removeAll { it.uuid == pageId }) {
            pageFileStorage.remove(pageId, uuid)
            save()
        }
    }

    fun removePage(page: Page) = removePage(page.uuid)

    fun removeAllPages() = synchronized(lock) {
        pageList.clear()
        pageFileStorage.removeAll(uuid)
        save()
    }

    /**
     * Puts the pages in the order of the ids; pages whose ids are not given keep their order,
     * after the ordered ones.
     */
    fun sortPagesById(pageIds: List<String>) = synchronized(lock) {
        // Example: pages a, b, c, d and ids c, a give positions c 0 and a 1. b and d get
        // Int.MAX_VALUE and, since sortedBy is stable, the result is c, a, b, d. A repeated id
        // keeps its last index, and ids that match no page are ignored.
        val position = pageIds.withIndex().associate { it.value to it.index }
        val sorted = pageList.sortedBy { position[it.uuid] ?: Int.MAX_VALUE }
        pageList.clear()
        pageList.addAll(sorted)
        save()
    }

    /** Deletes the document's directory with all its pages. */
    fun delete() = synchronized(lock) {
        // Clears and publishes the empty list without save(), so no JSON is written back into the
        // directory being deleted.
        pageList.clear()
        pagesState.value = emptyList()
        documentStorage.getDocumentDirectory(uuid).deleteRecursively()
    }

    /** The document's data with its pages' data, as JSON. */
    fun toJson(): JSONObject = synchronized(lock) { snapshot().toJson() }

    /**
     * Returns a copy of data whose pages are the current pages' data in list order; the shared
     * data object itself is left unchanged.
     */
    private fun snapshot(): DocumentData = data.copy(pages = pageList.map { it.pageData })

    private fun newPage(pageData: io.gallero.page.PageData) =
        Page({ action -> synchronized(lock) { action(); save() } }, data, pageData, fileIOProcessor, pageFileStorage)

    private fun save() {
        val snapshot = snapshot()
        // The pages are stored in data too, so the uuid setter rebuilds pages from the current
        // list.
        data.pages = snapshot.pages
        pagesState.value = pageList.toList()
        val dir = documentStorage.getDocumentDirectory(uuid)
        // A new document's directory may not exist before its first save.
        dir.mkdirs()
        fileIOProcessor.write(snapshot.toJson().toString().toByteArray(), File(dir, DOCUMENT_FILE))
    }

    private fun load(uuid: String): DocumentData? {
        val file = File(documentStorage.getDocumentDirectory(uuid), DOCUMENT_FILE)
        if (!file.exists()) return null
        // Any read or JSON error propagates out of the constructor.
        return DocumentData(JSONObject(String(fileIOProcessor.read(file))))
    }

    companion object {
        const val DOCUMENT_FILE = "document.json"
    }
}
