/*
 * Removes stored pages through Cleaner.cleanUpPagesData inside cold flows, so nothing is deleted
 * until collection starts; each flow emits one Unit once cleanup returns.
 */
package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.page.legacy.Page
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class RemovePageUseCase @Inject constructor(private val cleaner: Cleaner) {

    fun removePage(page: Page): Flow<Unit> = flow {
        cleaner.cleanUpPagesData(listOf(page))
        emit(Unit)
    }.take(1)

    fun removePages(pages: List<Page>): Flow<Unit> = flow {
        cleaner.cleanUpPagesData(pages)
        emit(Unit)
    }.take(1)
}
