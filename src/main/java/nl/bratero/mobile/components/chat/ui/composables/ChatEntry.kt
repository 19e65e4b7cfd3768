/*
 * Turns one chat-feed entry into its composable by branching on the entry's variant: date headers,
 * agent headers, the chat-ended marker, or a message bubble built by ChatMessage. Timestamps are
 * formatted by the shared util converters, agent header labels come from determineLabelText, and
 * user-side delivery states are mapped to MessageReadState. ChatEntryItem is the outer wrapper: it
 * derives the selection flags from the list of selected ids, then delegates to ChatEntry. All
 * label and date strings are read from ChatStringValues.current, so the texts shown follow
 * whatever that composition local provides.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.bratero.mobile.components.chat.common.AgentInfo
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.FeedbackType
import nl.bratero.mobile.components.chat.common.UserMessageState
import nl.bratero.mobile.components.chat.ui.ChatStringValues
import nl.bratero.mobile.components.chat.ui.util.convertMillisToDayMonth
import nl.bratero.mobile.components.chat.ui.util.convertMillisToHoursMinutes
import nl.bratero.mobile.components.chat.viewmodel.TextLinkType

/**
 * Renders one chat list entry. isSelectionMode and isChecked are passed only to message bubbles;
 * headers and the chat-ended marker ignore them. Click callbacks receive the entry id and default to no-ops.
 */
@Composable
internal fun ChatEntry(
    chatEntry: ChatEntry,
    onTextLinkClicked: (String, TextLinkType) -> Unit,
    onFeedbackClicked: (String, FeedbackType) -> Unit,
    isSelectionMode: Boolean,
    isChecked: Boolean,
    onEntryClicked: (String) -> Unit = {},
    onEntryLongClicked: (String) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The four bubble variants differ only in their text source, messageType and read state. Agent
    // messages and feedback requests always use UNAVAILABLE, while user messages and feedback
    // responses map their own state. Only FeedbackRequest forwards onFeedbackClicked, as
    // onFeedbackSubmitted. The caller's modifier goes to whichever composable is picked.
    when (chatEntry) {
        is ChatEntry.DateHeader -> DateHeader(
            dateText = chatEntry.timestamp.convertMillisToDayMonth(ChatStringValues.current.dateHeaderStrings),
            modifier = modifier
        )

        is ChatEntry.AgentHeader -> AgentHeader(
            label = chatEntry.determineLabelText(ChatStringValues.current),
            showIcon = chatEntry.agentInfo.type == AgentInfo.AgentType.BOT,
            modifier = modifier
        )

        is ChatEntry.UserMessage -> ChatMessage(
            message = chatEntry.text,
            time = chatEntry.timestamp.convertMillisToHoursMinutes(),
            messageType = ChatMessageType.USER_MESSAGE,
            messageReadState = chatEntry.state.toMessageReadState(),
            onTextLinkClicked = onTextLinkClicked,
            modifier = modifier,
            isSelectionMode = isSelectionMode,
            isChecked = isChecked,
            onClick = { onEntryClicked(chatEntry.id) },
            onLongPressed = { onEntryLongClicked(chatEntry.id) }
        )

        is ChatEntry.AgentMessage -> ChatMessage(
            message = chatEntry.text,
            time = chatEntry.timestamp.convertMillisToHoursMinutes(),
            messageType = ChatMessageType.AGENT_MESSAGE,
            messageReadState = MessageReadState.UNAVAILABLE,
            onTextLinkClicked = onTextLinkClicked,
            modifier = modifier,
            isSelectionMode = isSelectionMode,
            isChecked = isChecked,
            onClick = { onEntryClicked(chatEntry.id) },
            onLongPressed = { onEntryLongClicked(chatEntry.id) }
        )

        is ChatEntry.ChatEnded -> ChatEnded(
            modifier = modifier
        )

        is ChatEntry.FeedbackRequest -> ChatMessage(
            message = chatEntry.text,
            time = chatEntry.timestamp.convertMillisToHoursMinutes(),
            messageType = if (chatEntry.enabled) {
                // The entry's enabled flag alone picks the variant: true gives the CES5-enabled
                // request type.
                ChatMessageType.FEEDBACK_REQUEST_CES5_ENABLED
            } else {
                // When enabled is false, the disabled type is used for the same request text.
                ChatMessageType.FEEDBACK_REQUEST_DISABLED
            },
            messageReadState = MessageReadState.UNAVAILABLE,
            onTextLinkClicked = onTextLinkClicked,
            onFeedbackSubmitted = onFeedbackClicked,
            modifier = modifier,
            isSelectionMode = isSelectionMode,
            isChecked = isChecked,
            onClick = { onEntryClicked(chatEntry.id) },
            onLongPressed = { onEntryLongClicked(chatEntry.id) }
        )

        is ChatEntry.FeedbackResponse -> ChatMessage(
            message = chatEntry.value,
            time = chatEntry.timestamp.convertMillisToHoursMinutes(),
            messageType = ChatMessageType.FEEDBACK_RESPONSE,
            messageReadState = chatEntry.state.toMessageReadState(),
            onTextLinkClicked = onTextLinkClicked,
            modifier = modifier,
            isSelectionMode = isSelectionMode,
            isChecked = isChecked,
            onClick = { onEntryClicked(chatEntry.id) },
            onLongPressed = { onEntryLongClicked(chatEntry.id) }
        )
    }
}

/**
 * The label depends only on agentInfo.type and on whether a name is present, which gives four
 * possible outcomes.
 */
internal fun ChatEntry.AgentHeader.determineLabelText(chatStringValues: ChatStringValues) = when (this.agentInfo.type) {
    // Every "[NAME]" in the template is replaced. For example, name "Alex" with template "Chatting
    // with [NAME]" gives "Chatting with Alex". A null name falls through the elvis to the nameless
    // string.
    AgentInfo.AgentType.HUMAN -> this.agentInfo.name?.let {
        chatStringValues.agentHeader.replace("[NAME]", it)
    } ?: chatStringValues.agentHeaderWithoutName

    // A bot's name is shown as-is, without the agentHeader template. Only a null name falls back
    // to agentBotHeader.
    AgentInfo.AgentType.BOT -> this.agentInfo.name ?: chatStringValues.agentBotHeader
}

/**
 * This is a one-to-one mapping. Because it is a when expression without an else branch, adding a
 * UserMessageState value will not compile until it is mapped here.
 */
private fun UserMessageState.toMessageReadState(): MessageReadState = when (this) {
    UserMessageState.PENDING -> MessageReadState.PENDING
    UserMessageState.SENT -> MessageReadState.SENT
    UserMessageState.READ -> MessageReadState.READ
}

/**
 * One entry of the chat feed with the space above it; selection mode is on while any message is
 * selected.
 */
@Composable
internal fun ChatEntryItem(
    chatEntry: ChatEntry,
    spacing: Dp,
    selectedMessages: List<String>,
    onTextLinkClicked: (String, TextLinkType) -> Unit,
    onFeedbackClicked: (String, FeedbackType) -> Unit,
    onMessageClicked: (String) -> Unit,
    onMessageLongPressed: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier sizes the Column, so it wraps both the spacer and the entry. The inner
    // ChatEntry gets only the default Modifier.
    Column(modifier = modifier) {
        // The gap sits above the entry, so a spacing of 8.dp puts 8dp between this entry and the
        // one before it.
        Spacer(modifier = Modifier.height(spacing))
        // isChecked is found with a linear contains over the selected ids. Each entry is checked
        // or not only by whether its id is in that list.
        ChatEntry(
            chatEntry = chatEntry,
            onTextLinkClicked = onTextLinkClicked,
            onFeedbackClicked = onFeedbackClicked,
            isSelectionMode = selectedMessages.isNotEmpty(),
            isChecked = selectedMessages.contains(chatEntry.id),
            onEntryClicked = onMessageClicked,
            onEntryLongClicked = onMessageLongPressed,
        )
    }
}
