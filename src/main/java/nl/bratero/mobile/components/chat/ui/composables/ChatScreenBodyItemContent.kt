/*
 * Draws one row of the chat list: a spacer taken from a precomputed spacing list, followed by the
 * entry itself. When the lazy list calls it with a row index, it reads the entry from `items` and
 * finds the entry's spacing by its position in `chatEntries`. It works out the selection state
 * from `selectedMessages` and passes the entry's callbacks through unchanged. The row gets fade-in
 * and fade-out item animation from the list scope.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.bratero.mobile.components.chat.common.ChatEntry

/**
 * Renders one chat entry of the list, preceded by the spacing calculated for it.
 */
class ChatScreenBodyItemContent(
    private val items: List<ChatEntry>,
    private val calculatedSpacingCache: List<Dp>,
    private val chatEntries: List<ChatEntry>,
    private val selectedMessages: List<Int>,
    private val fadeInSpec: FiniteAnimationSpec<Float>,
    private val fadeOutSpec: FiniteAnimationSpec<Float>,
    private val onTextLinkClicked: (Int, String) -> Unit,
    private val onFeedbackClicked: (Int, Map<String, String>) -> Unit,
    private val onMessageClicked: (Int) -> Unit,
    private val onMessageLongPressed: (Int) -> Unit
) {
    /**
     * Precondition: `index` must be valid for `items`, and the entry found there must also be in
     * `chatEntries`. Otherwise `indexOf` returns -1 and the spacing lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val entry = items[index]
        // The spacing is found by the entry's position in `chatEntries`, not by `index`, so
        // `items` may be a different list. `indexOf` uses equality and returns the first match, so
        // equal entries share the first one's spacing.
        Spacer(modifier = Modifier.height(calculatedSpacingCache[chatEntries.indexOf(entry)]))
        // Selectable mode depends only on whether any message is selected, so it is the same for
        // every row. For example, with `selectedMessages = [4, 7]`, an entry with id 7 is
        // selectable and selected, and id 3 is selectable but not selected. With an empty list, no
        // row is either.
        val isSelectableMessage = selectedMessages.isNotEmpty()
        val isSelectedMessage = selectedMessages.contains(entry.id)
        ChatEntry(
            data = entry,
            onLinkClickAction = onTextLinkClicked,
            onFeedbackClick = onFeedbackClicked,
            isInSelectableMode = isSelectableMessage,
            isMessageSelected = isSelectedMessage,
            onMessageClick = onMessageClicked,
            onMessageLongPressed = onMessageLongPressed,
            modifier = with(scope) {
                // `animateItem` is an extension on `LazyItemScope`, so it is only reachable
                // through the scope passed to `invoke`.
                Modifier.animateItem(
                    fadeInSpec = fadeInSpec,
                    fadeOutSpec = fadeOutSpec
                )
            }
        )
    }
}
