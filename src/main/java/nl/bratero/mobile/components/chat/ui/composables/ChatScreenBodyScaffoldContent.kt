/*
 * Supplies the body of the chat screen's scaffold. It stores the banner and footer flags, list
 * data, scroll state and message callbacks when it is built. When the scaffold calls it, it adds
 * the padding, composer and change value it receives. It then forwards everything to
 * `chatScreenBodyScaffoldContent`. The shared `listState` is held by reference, so scroll position
 * read or changed inside stays the same object the caller owns.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import nl.bratero.mobile.components.chat.common.ChatEntry

/**
 * Content of the chat screen's scaffold, given the padding the scaffold reserves.
 */
class ChatScreenBodyScaffoldContent(
    val showBanner: Boolean,
    val onBannerClick: Function0<Unit>,
    val showFooter: Boolean,
    val onFooterClick: Function0<Unit>,
    val items: List<ChatEntry>,
    val listState: LazyListState,
    val isScrolled: Boolean,
    val isDisabled: Boolean,
    val messages: List<Any?>,
    val entries: List<ChatEntry>,
    val onItemClick: Function1<Any?, Unit>,
    val onTextLinkClicked: Function2<@ParameterName(name = "entryId") Int, @ParameterName(name = "link") String, Unit>,
    val onFeedbackClicked: Function2<@ParameterName(name = "messageId") Int, @ParameterName(name = "messageData") Map<String, String>, Unit>,
    val onMessageClicked: Function1<Int, Unit>,
    val onMessageLongPressed: Function1<Int, Unit>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // The argument order differs from the constructor's: `paddingValues` comes after all the
        // captured values, just before `composer` and `changed`. Pairs of the same type, such as
        // `showBanner` and `showFooter` or `onBannerClick` and `onFooterClick`, would compile even
        // if swapped, so keep them aligned with the callee.
        chatScreenBodyScaffoldContent(
            showBanner,
            onBannerClick,
            showFooter,
            onFooterClick,
            items,
            listState,
            isScrolled,
            isDisabled,
            messages,
            entries,
            onItemClick,
            onTextLinkClicked,
            onFeedbackClicked,
            onMessageClicked,
            onMessageLongPressed,
            paddingValues,
            composer,
            changed
        )
    }
}
