package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the chat list back to its first item.
 */
internal class ChatScreenBodyScrollToTopLambda(
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope argument is not used. The scroll is animated to item 0, so the
     * suspension lasts until the animation finishes or is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(0)
    }
}
