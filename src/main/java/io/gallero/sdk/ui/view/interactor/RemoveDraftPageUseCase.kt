/*
 * Wraps draft-page cleanup in cold flows: Cleaner.cleanUpDraftPagesData runs only when a collector
 * starts, then one Unit is emitted, and the single-page variant wraps its page in a one-element
 * list.
 */
package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.page.legacy.Page
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class RemoveDraftPageUseCase @Inject constructor(private val cleaner: Cleaner) {

    fun removeDraftPage(page: Page): Flow<Unit> = flow {
        cleaner.cleanUpDraftPagesData(listOf(page))
        emit(Unit)
    }.take(1)

    fun removeDraftPages(pages: List<Page>): Flow<Unit> = flow {
        cleaner.cleanUpDraftPagesData(pages)
        emit(Unit)
    }.take(1)
}
