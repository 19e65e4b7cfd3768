/*
 * Deletes stored scan data by handing each page to the page or draft page storage processor, and
 * by removing the generated documents folder. The per-page methods erase only the pages in the
 * list, while cleanUp clears all three areas.
 */
package io.gallero.sdk.persistence.cleanup

import io.gallero.sdk.persistence.document.DocumentStoreStrategy
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor

/**
 * Removes stored pages, draft pages and generated documents ([io.gallero.sdk.GalleroSDK.createCleaner]).
 */
@Suppress("DEPRECATION")
class Cleaner(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val pageStorageProcessor: PageStorageProcessor,
    private val draftPageStorageProcessor: DraftPageStorageProcessor
) {
    /** Removes the files of the given pages. */
    fun cleanUpPagesData(pages: List<Page>) {
        // An empty list does nothing; if erasing one page throws, the pages after it in the list
        // are left in place.
        pages.forEach { pageStorageProcessor.erasePageData(it) }
    }

    /** Removes the files of the given draft pages. */
    fun cleanUpDraftPagesData(pages: List<Page>) {
        pages.forEach { draftPageStorageProcessor.erasePageData(it) }
    }

    /** Removes every stored page, every draft page and every generated document. */
    fun cleanUp() {
        pageStorageProcessor.eraseAllPagesData()
        draftPageStorageProcessor.eraseAllPagesData()
        // Clears the two processors' areas first, then removes the generated folder with
        // everything beneath it; the order matters only if an earlier step throws.
        documentStoreStrategy.getDocumentsDir().deleteRecursively()
    }
}
