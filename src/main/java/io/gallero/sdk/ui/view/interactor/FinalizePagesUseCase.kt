/*
 * Moves each page's directory from the draft storage into the main storage inside a cold flow, and
 * emits Unit once after every page has been handled. A page is skipped when its draft directory is
 * missing or already is the main directory.
 */
package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Turns the draft pages of a scanning session into kept pages: their files move from the draft
 * storage into the main page storage.
 */
class FinalizePagesUseCase @Inject constructor(private val draftPageStorageProcessor: DraftPageStorageProcessor) {

    fun finalizePages(pages: List<Page>): Flow<Unit> = flow {
        pages.forEach { page ->
            val draftDir = draftPageStorageProcessor.pageStorage.getPageDir(page.pageId)
            val pageDir = draftPageStorageProcessor.mainPageStorage.getPageDir(page.pageId)
            if (draftDir.exists() && draftDir != pageDir) {
                // Creates the target's parent directories, so the move has a place to land.
                pageDir.parentFile?.mkdirs()
                // renameTo returns false when the move fails. The directory is then copied over
                // any existing target and the draft copy is deleted.
                if (!draftDir.renameTo(pageDir)) {
                    draftDir.copyRecursively(pageDir, overwrite = true)
                    draftDir.deleteRecursively()
                }
            }
        }
        // An empty page list still emits Unit, so collectors always get one completion value.
        emit(Unit)
    }.take(1)
}
