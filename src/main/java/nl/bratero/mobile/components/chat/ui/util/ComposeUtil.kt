/*
 * Reports whether index 0 is first visible, and false when nothing is visible.
 */
package nl.bratero.mobile.components.chat.ui.util

import androidx.compose.foundation.lazy.LazyListState

internal fun LazyListState.isScrolledToBottom(): Boolean {
    return layoutInfo.visibleItemsInfo.firstOrNull()?.let { it.index == 0 } ?: false
}
