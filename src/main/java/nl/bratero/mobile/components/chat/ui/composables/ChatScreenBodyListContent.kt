/*
 * Captures everything the chat list needs and emits it later, when the lazy list runs it with its
 * `LazyListScope`. All the work is done by `chatScreenBodyListContent`: `invoke` only forwards the
 * stored values, unchanged, with the scope added last. The fields are public and fixed at
 * construction, so each new set of values needs a new instance.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.LazyListScope
import nl.bratero.mobile.components.chat.common.ChatEntry

/**
 * Content of the lazy list that shows the chat entries.
 */
class ChatScreenBodyListContent(
    val isTyping: Boolean,
    val messages: List<Any?>,
    val customEntries: List<ChatEntry>,
    val entries: List<ChatEntry>,
    val isDisabled: Boolean,
    val fadeInSpec: FiniteAnimationSpec<Float>,
    val fadeOutSpec: FiniteAnimationSpec<Float>,
    val entryKey: Function1<ChatEntry, Any>,
    val items: List<ChatEntry>,
    val onTextLinkClicked: Function2<@ParameterName(name = "entryId") Int, @ParameterName(name = "link") String, Unit>,
    val onFeedbackClicked: Function2<@ParameterName(name = "messageId") Int, @ParameterName(name = "messageData") Map<String, String>, Unit>,
    val onMessageClicked: Function1<Int, Unit>,
    val onMessageLongPressed: Function1<Int, Unit>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The arguments are positional, and several share a type (two `Boolean`s, several
        // `List<ChatEntry>` values, the `Function1<Int, Unit>` callbacks). Reordering them would
        // still compile but would pass the wrong values.
        chatScreenBodyListContent(
            isTyping,
            messages,
            customEntries,
            entries,
            isDisabled,
            fadeInSpec,
            fadeOutSpec,
            entryKey,
            items,
            onTextLinkClicked,
            onFeedbackClicked,
            onMessageClicked,
            onMessageLongPressed,
            scope
        )
    }
}
