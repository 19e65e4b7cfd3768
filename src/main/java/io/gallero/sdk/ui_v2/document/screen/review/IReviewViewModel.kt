/*
 * Lists the review screen's actions on top of document access, progress and back navigation. All
 * of them suspend. The per-page ones take the page as a string, while refresh, delete-all, reorder
 * and submit take no argument.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import io.gallero.sdk.ui_v2.document.screen.ICanGoBack
import io.gallero.sdk.ui_v2.document.screen.IDocumentHolder
import io.gallero.sdk.ui_v2.document.screen.IProgressAware

/**
 * The session that the review screen works in.
 */
interface IReviewViewModel : IDocumentHolder, IProgressAware, ICanGoBack {
    suspend fun updateCurrentPreview()
    suspend fun reviewAddPage(currentPage: String)
    suspend fun reviewRetakePage(pageId: String)
    suspend fun reviewNavigatePageCrop(pageId: String)
    suspend fun reviewShowDeletePageDialog(pageId: String)
    suspend fun reviewShowDeleteAllDialog()
    suspend fun reviewNavigateReorder()
    suspend fun reviewSubmitDocument()
}
