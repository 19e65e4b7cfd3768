/*
 * Gives the acknowledgement screen the document and the analysis mode, and takes back a page id
 * either to retake that page or to keep it; both calls suspend.
 */
package io.gallero.sdk.ui_v2.document.screen.acknowledgement

import io.gallero.sdk.ui_v2.document.configuration.DocumentAnalysisMode
import io.gallero.sdk.ui_v2.document.screen.ICanGoBack
import io.gallero.sdk.ui_v2.document.screen.IDocumentHolder

/**
 * The session that the acknowledgement screen works in.
 */
interface IAcknowledgementViewModel : IDocumentHolder, ICanGoBack {
    val documentAnalysisMode: DocumentAnalysisMode
    suspend fun acknowledgementRetakePage(pageId: String)
    suspend fun acknowledgementUseCurrentPage(pageId: String)
}
