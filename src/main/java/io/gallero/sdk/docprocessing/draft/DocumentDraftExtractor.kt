/*
 * Splits a snapping session's pages into document drafts, either as one combined document or as
 * one document per page. Both ways build the Document entity through documentFor, which names it
 * from the draft or from a counter kept in SharedPreferences.
 */
package io.gallero.sdk.docprocessing.draft

import android.content.SharedPreferences
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.SnappingDraft
import io.gallero.sdk.persistence.document.DocumentStoreStrategy
import io.gallero.sdk.persistence.page.legacy.Page
import java.util.UUID

/**
 * Turns the pages snapped in a session into the drafts of the documents to generate.
 */
interface DocumentDraftExtractor {
    fun extract(snappingDraft: SnappingDraft): List<DocumentDraft>
}

/**
 * Names the documents "Document N.pdf", counting on in the preferences, unless the draft is named.
 */
private fun documentFor(pages: List<Page>, snappingDraft: SnappingDraft, preferences: SharedPreferences): Document {
    // The lock makes read, increment and write one step for callers sharing this preferences
    // object. apply updates the in-memory value at once, so the next call sees it. Example: a
    // stored 4 gives Document 5.
    val name = snappingDraft.documentName ?: synchronized(preferences) {
        val number = preferences.getInt(DOCUMENT_COUNTER, 0) + 1
        preferences.edit().putInt(DOCUMENT_COUNTER, number).apply()
        "Document $number"
    }
    // The name always ends in .pdf: Invoice becomes Invoice.pdf, and Invoice.pdf stays as it is.
    return Document(
        id = UUID.randomUUID().toString(),
        name = if (name.endsWith(".pdf")) name else "$name.pdf",
        date = System.currentTimeMillis(),
        pagesCount = pages.size
    )
}

private const val DOCUMENT_COUNTER = "GALLERO_SDK_DOCUMENT_COUNTER"

/**
 * One document of all the pages (the session's draft combined); an empty draft gives none. The
 * document's directory is made ready in the document store.
 */
class CombinedDocumentDraftExtractor(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val preferences: SharedPreferences
) : DocumentDraftExtractor {
    override fun extract(snappingDraft: SnappingDraft): List<DocumentDraft> {
        // Checked first, so an empty session neither uses up a number nor makes a directory.
        if (snappingDraft.pages.isEmpty()) return emptyList()
        val pages = snappingDraft.pages.toList()
        val document = documentFor(pages, snappingDraft, preferences)
        documentStoreStrategy.getDocumentDir(document.id).mkdirs()
        return listOf(DocumentDraft(document, pages))
    }
}

/**
 * One document per page.
 */
class MultipleDocumentsDraftExtractor(private val preferences: SharedPreferences) : DocumentDraftExtractor {
    /**
     * A named draft gives every page's document the same name; otherwise each page draws its own
     * number.
     */
    override fun extract(snappingDraft: SnappingDraft): List<DocumentDraft> =
        snappingDraft.pages.map { page -> DocumentDraft(documentFor(listOf(page), snappingDraft, preferences), listOf(page)) }
}
