/*
 * Holds a snapshot of every argument of the chat screen body, along with four change values, so
 * that the body can be run again later. When Compose calls it with a `Composer` and a force value,
 * it hands all captured values to `restartChatScreenBody` together with those two. The object
 * keeps no state of its own beyond what it got at construction. Any new parameter of the body must
 * be added here and to the call below, in the matching position.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.runtime.Composer
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.ChatOpeningHours
import nl.bratero.mobile.components.chat.viewmodel.model.WarningMessageData

/**
 * Recomposes the chat screen body with the arguments and change flags it captured.
 */
class ChatScreenBodyRestart(
    val onBannerClick: Function0<Unit>,
    val onFooterClick: Function0<Unit>,
    val showBanner: Boolean,
    val showFooter: Boolean,
    val isScrolled: Boolean,
    val onScrollBottomClick: Function0<Unit>,
    val onScrollTopClick: Function0<Unit>,
    val onItemClick: Function1<Any?, Unit>,
    val items: List<ChatEntry>,
    val messages: List<Any?>,
    val onEntryEvent: Function2<Any?, Any?, Unit>,
    val onEndChatClick: Function0<Unit>,
    val onRefreshingClick: Function0<Unit>,
    val showEndChat: Boolean,
    val showEndChatLoading: Boolean,
    val isDisabled: Boolean,
    val entries: List<ChatEntry>,
    val isTyping: Boolean,
    val openingHours: ChatOpeningHours,
    val warningData: WarningMessageData,
    val onBannerRetryClick: Function0<Unit>,
    val onFooterRetryClick: Function1<Any?, Unit>,
    val onSelectEntryActions: Function1<Any?, Unit>,
    val onMessageInfoClick: Function0<Unit>,
    val onMessageInfoLinkClick: Function0<Unit>,
    val onErrorClick: Function0<Unit>,
    val onValueChange: Function1<Any?, Unit>,
    val inFront: Boolean,
    val onCloseEntryActions: Function0<Unit>,
    val isEnabled: Boolean,
    val text: String,
    val onTextLinkClicked: Function2<@ParameterName(name = "entryId") Int, @ParameterName(name = "link") String, Unit>,
    val onFeedbackClicked: Function2<@ParameterName(name = "messageId") Int, @ParameterName(name = "messageData") Map<String, String>, Unit>,
    val onMessageClicked: Function1<Int, Unit>,
    val onMessageLongPressed: Function1<Int, Unit>,
    val selectedMessages: List<Int>,
    val onEvent: Function1<Any?, Unit>,
    val isVisible: Boolean,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val changed3: Int
) : Function2<Composer, Int, Unit> {
    // `composer` and `force` come from the caller at restart time. Everything else, including
    // `changed` through `changed3`, is passed exactly as captured.
    override fun invoke(composer: Composer, force: Int) {
        // The order must match `restartChatScreenBody`'s parameters exactly. Many arguments share
        // a type, such as the many `Function0<Unit>` callbacks and the `Boolean` flags. For
        // example, swapping `onBannerClick` and `onFooterClick` would compile but would wire each
        // click to the wrong action. The four change values come last among the captured ones,
        // directly before `composer` and `force`.
        restartChatScreenBody(
            onBannerClick,
            onFooterClick,
            showBanner,
            showFooter,
            isScrolled,
            onScrollBottomClick,
            onScrollTopClick,
            onItemClick,
            items,
            messages,
            onEntryEvent,
            onEndChatClick,
            onRefreshingClick,
            showEndChat,
            showEndChatLoading,
            isDisabled,
            entries,
            isTyping,
            openingHours,
            warningData,
            onBannerRetryClick,
            onFooterRetryClick,
            onSelectEntryActions,
            onMessageInfoClick,
            onMessageInfoLinkClick,
            onErrorClick,
            onValueChange,
            inFront,
            onCloseEntryActions,
            isEnabled,
            text,
            onTextLinkClicked,
            onFeedbackClicked,
            onMessageClicked,
            onMessageLongPressed,
            selectedMessages,
            onEvent,
            isVisible,
            changed,
            changed1,
            changed2,
            changed3,
            composer,
            force
        )
    }
}
