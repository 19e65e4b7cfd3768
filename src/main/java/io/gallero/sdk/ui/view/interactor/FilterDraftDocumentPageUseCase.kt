/*
 * Runs a parametric filter on a draft page through the draft page processor and returns the same
 * Page object, so callers keep using the reference they passed in.
 */
package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.docprocessing.legacy.DraftPageProcessor
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.persistence.page.legacy.Page
import javax.inject.Inject

/**
 * Applies the default filter to a freshly snapped draft page.
 */
class FilterDraftDocumentPageUseCase @Inject constructor(private val draftPageProcessor: DraftPageProcessor) {

    /**
     * Filters the page's document image in place; the page keeps its id.
     */
    fun applyFilter(page: Page, filter: ParametricFilter): Page {
        draftPageProcessor.applyFilter(page, filter)
        return page
    }
}
