/*
 * Adds to IDocumentHolder and ICanGoBack one suspending call that saves the pages in the order of
 * the given string list.
 */
package io.gallero.sdk.ui_v2.document.screen.reorder

import io.gallero.sdk.ui_v2.document.screen.ICanGoBack
import io.gallero.sdk.ui_v2.document.screen.IDocumentHolder

/**
 * The session that the reorder screen works in.
 */
interface IReorderViewModel : IDocumentHolder, ICanGoBack {
    suspend fun saveNewOrderedPages(newOrderedPages: List<String>)
}
