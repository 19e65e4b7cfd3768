package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.bratero.mobile.components.chat.common.AgentInfo
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.FeedbackType
import nl.bratero.mobile.components.chat.common.UserMessageState
import nl.bratero.mobile.components.chat.ui.ChatStringValues
import nl.bratero.mobile.components.chat.ui.util.convertMillisToDayMonth
import nl.bratero.mobile.components.chat.ui.util.convertMillisToHoursMinutes
import nl.bratero.mobile.components.chat.viewmodel.TextLinkType

/**
 * Renders one chat list entry. isFirst and isLast are passed only to message bubbles; headers and
 * the chat-ended marker ignore them. Click callbacks receive the entry id and default to no-ops.
 */
@Composable
internal fun ChatEntry(
    chatEntry: ChatEntry,
    onTextLinkClicked: (String, TextLinkType) -> Unit,
    onFeedbackClicked: (String, FeedbackType) -> Unit,
    isFirst: Boolean,
    isLast: Boolean,
    onEntryClicked: (String) -> Unit = {},
    onEntryLongClicked: (String) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Every entry type is handled, so adding a ChatEntry subtype forces a branch here. Agent
    // messages and feedback requests always show MessageReadState.UNAVAILABLE, because only
    // entries carrying a UserMessageState have a read state.
    when (chatEntry) {
        is ChatEntry.DateHeader -> DateHeader(
            dateString = chatEntry.timestamp.convertMillisToDayMonth(ChatStringValues.current.dateHeaderStrings),
            modifier = modifier
        )

        is ChatEntry.AgentHeader -> AgentHeader(
            label = chatEntry.determineLabelText(ChatStringValues.current),
            isBot = chatEntry.agentInfo.type == AgentInfo.AgentType.BOT,
            modifier = modifier
        )

        is ChatEntry.UserMessage -> ChatMessage(
            text = chatEntry.text,
            time = chatEntry.timestamp.convertMillisToHoursMinutes(),
            messageType = ChatMessageType.USER_MESSAGE,
            readState = chatEntry.state.toMessageReadState(),
            onTextLinkClicked = onTextLinkClicked,
            modifier = modifier,
            isFirst = isFirst,
            isLast = isLast,
            onClick = { onEntryClicked(chatEntry.id) },
            onLongClick = { onEntryLongClicked(chatEntry.id) }
        )

        is ChatEntry.AgentMessage -> ChatMessage(
            text = chatEntry.text,
            time = chatEntry.timestamp.convertMillisToHoursMinutes(),
            messageType = ChatMessageType.AGENT_MESSAGE,
            readState = MessageReadState.UNAVAILABLE,
            onTextLinkClicked = onTextLinkClicked,
            modifier = modifier,
            isFirst = isFirst,
            isLast = isLast,
            onClick = { onEntryClicked(chatEntry.id) },
            onLongClick = { onEntryLongClicked(chatEntry.id) }
        )

        is ChatEntry.ChatEnded -> ChatEnded(
            modifier = modifier
        )

        is ChatEntry.FeedbackRequest -> ChatMessage(
            text = chatEntry.text,
            time = chatEntry.timestamp.convertMillisToHoursMinutes(),
            messageType = if (chatEntry.enabled) {
                // Only an enabled request gets the CES5 message type; onFeedbackClicked is passed
                // only to feedback requests.
                ChatMessageType.FEEDBACK_REQUEST_CES5_ENABLED
            } else {
                ChatMessageType.FEEDBACK_REQUEST_DISABLED
            },
            readState = MessageReadState.UNAVAILABLE,
            onTextLinkClicked = onTextLinkClicked,
            onFeedbackClicked = onFeedbackClicked,
            modifier = modifier,
            isFirst = isFirst,
            isLast = isLast,
            onClick = { onEntryClicked(chatEntry.id) },
            onLongClick = { onEntryLongClicked(chatEntry.id) }
        )

        is ChatEntry.FeedbackResponse -> ChatMessage(
            text = chatEntry.value,
            time = chatEntry.timestamp.convertMillisToHoursMinutes(),
            messageType = ChatMessageType.FEEDBACK_RESPONSE,
            readState = chatEntry.state.toMessageReadState(),
            onTextLinkClicked = onTextLinkClicked,
            modifier = modifier,
            isFirst = isFirst,
            isLast = isLast,
            onClick = { onEntryClicked(chatEntry.id) },
            onLongClick = { onEntryLongClicked(chatEntry.id) }
        )
    }
}

/**
 * A human agent with a name gets the agentHeader template with every "[NAME]" replaced by that
 * name; a missing name falls back to agentHeaderWithoutName. A bot shows its own name as is, or
 * agentBotHeader when unnamed.
 */
internal fun ChatEntry.AgentHeader.determineLabelText(chatStringValues: ChatStringValues) = when (this.agentInfo.type) {
    AgentInfo.AgentType.HUMAN -> this.agentInfo.name?.let {
        chatStringValues.agentHeader.replace("[NAME]", it)
    } ?: chatStringValues.agentHeaderWithoutName

    AgentInfo.AgentType.BOT -> this.agentInfo.name ?: chatStringValues.agentBotHeader
}

/**
 * Maps each delivery state one to one onto the read indicator; the when is exhaustive, so a new
 * UserMessageState value fails compilation here until it is mapped.
 */
private fun UserMessageState.toMessageReadState(): MessageReadState = when (this) {
    UserMessageState.PENDING -> MessageReadState.PENDING
    UserMessageState.SENT -> MessageReadState.SENT
    UserMessageState.READ -> MessageReadState.READ
}
