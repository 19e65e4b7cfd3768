/*
 * Draws one chat message as a themed bubble, right-aligned with user colours for the user's own
 * messages and feedback responses, left-aligned with agent colours for everything else.
 * ChatMessage works out once whether the message is the user's and uses that to pick elevation,
 * colours and alignment. It then lays out a FlowRow inside the bubble: either a feedback response
 * or link-aware text, an optional feedback request, and a timestamp row. TimeStampAndReadState and
 * getIconResId build that timestamp row. In selection mode a checkbox sits before the bubble, and
 * a transparent overlay sends a tap anywhere on the row to onClick.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.common.FeedbackType
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext.LinkInfo
import nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext.LinkType
import nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext.LinkifiedRichText
import nl.bratero.mobile.components.chat.viewmodel.TextLinkType
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Long presses anywhere on the full-width box reach onLongPressed. Taps only reach onClick in
 * selection mode, through the checkbox or the overlay.
 */
@Composable
fun ChatMessage(
    message: String,
    time: String,
    messageType: ChatMessageType,
    messageReadState: MessageReadState,
    onTextLinkClicked: (url: String, type: TextLinkType) -> Unit,
    onFeedbackSubmitted: (
        feedbackMessage: String,
        submissionTypeType: FeedbackType
    ) -> Unit = { _, _ -> },
    // selection mode
    isSelectionMode: Boolean = false,
    isChecked: Boolean = false,
    onClick: () -> Unit = {},
    onLongPressed: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current

    // Keyed on messageType, so the user/agent decision is only recomputed when the type changes.
    val isUserMessage = remember(messageType) {
        messageType.isUserMessage()
    }

    // The handler is rebuilt only when a different onLongPressed lambda is passed. Only
    // onLongPress is given to detectTapGestures.
    val detectTapGesturesModifier = remember(onLongPressed) {
        PointerInputEventHandler {
            detectTapGestures(
                onLongPress = { onLongPressed() }
            )
        }
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .pointerInput(Unit, detectTapGesturesModifier)
    ) {
        // This is maxWidth scaled by MESSAGE_WIDTH_SCALE, converted to pixels and back to dp. For
        // example, 360dp at a scale of 0.8 gives a 288dp cap. Only density is a key, so the value
        // stays the same across recompositions while density is unchanged.
        val maxAllowedChatBubbleWidth = remember(density) {
            val maxWidthPx = with(density) { maxWidth.toPx() }
            with(density) { (maxWidthPx * MESSAGE_WIDTH_SCALE).toDp() }
        }

        // The same shape is passed to the shadow, the border and the Surface so that all three
        // outlines match.
        val shape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp)

        val messageElevation = if (isUserMessage) {
            BrandTheme.current.spaces.userMessageElevation
        } else {
            BrandTheme.current.spaces.agentMessageElevation
        }

        val messageColors = if (isUserMessage) {
            BrandTheme.current.colors.userMessage
        } else {
            BrandTheme.current.colors.agentMessage
        }
        // This is nullable. A null colour means the theme wants no outline, and the border
        // modifier below is then replaced by a plain Modifier.
        val borderColor = messageColors.borderColor

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The checkbox is shifted left by half the feed content padding, so it sits partly
            // inside that padding instead of taking space from the bubble.
            if (isSelectionMode) {
                BrandCheckBox(
                    isChecked,
                    { onClick() },
                    modifier = Modifier
                        .height(20.dp)
                        .offset(x = (-BrandTheme.current.spaces.chatFeedContentPadding) / 2)
                )
            }

            // The weighted spacer takes all free width and pushes the bubble to the end. Agent
            // bubbles stay at the start because of Arrangement.Start.
            if (isUserMessage) {
                Spacer(modifier = Modifier.weight(1f))
            }

            // Chat bubble content container
            Surface(
                modifier = Modifier
                    .widthIn(max = maxAllowedChatBubbleWidth)
                    .shadow(
                        elevation = messageElevation,
                        shape = shape,
                        ambientColor = Color.Gray,
                        spotColor = Color.Gray
                    )
                    .then(
                        // If there is a border color in the brand, add an outline
                        if (borderColor != null) {
                            Modifier.border(width = 1.dp, color = borderColor, shape = shape)
                        } else {
                            Modifier
                        }
                    ),
                shape = shape,
                color = if (isUserMessage) {
                    BrandTheme.current.colors.userMessage.background
                } else {
                    BrandTheme.current.colors.agentMessage.background
                }
            ) {
                val itemHorizontalArrangement = if (isUserMessage) {
                    Arrangement.End
                } else {
                    Arrangement.Start
                }
                // A single-line text message lets the text and timestamp share one row when they
                // fit. For example, "Hi" shows its time beside it, while "Hi\nthere" or any
                // feedback response puts the timestamp on its own line below.
                val maxItemsInEachRow =
                    if (!message.contains("\n") && messageType != ChatMessageType.FEEDBACK_RESPONSE) {
                        Int.MAX_VALUE
                    } else {
                        1 // One item per row for multi-line messages and feedback responses
                    }
                FlowRow(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                    horizontalArrangement = itemHorizontalArrangement,
                    itemVerticalAlignment = Alignment.Bottom,
                    maxItemsInEachRow = maxItemsInEachRow
                ) {
                    when (messageType) {
                        // The message string is used as the feedback value, and the type is always
                        // CES_5 here.
                        ChatMessageType.FEEDBACK_RESPONSE -> {
                            ChatFeedbackResponse(
                                feedbackResponseValue = message,
                                feedbackType = FeedbackType.CES_5,
                                modifier = Modifier.padding(top = 8.dp, bottom = 6.dp)
                            )
                        }

                        else -> {
                            val brandChatMessageTypography =
                                BrandTheme.current.typography.chatMessageBody
                            // onLinkClicked is remembered per onTextLinkClicked lambda. The when
                            // below has no else, so it must name every LinkType, and adding a new
                            // LinkType requires a mapping here.
                            LinkifiedRichText(
                                text = message,
                                onLinkClicked = remember(onTextLinkClicked) {
                                    { linkInfo: LinkInfo ->
                                        val linkTextType = when (linkInfo.type) {
                                            LinkType.URL -> TextLinkType.OPEN_URL
                                            LinkType.PHONE_NUMBER -> TextLinkType.PHONE
                                        }
                                        onTextLinkClicked(linkInfo.link, linkTextType)
                                    }
                                },
                                style = brandChatMessageTypography.copy(
                                    color = if(isUserMessage) BrandTheme.current.colors.userMessage.text else BrandTheme.current.colors.agentMessage.text
                                ),
                                modifier = Modifier.padding(end = 4.dp)
                            )
                        }
                    }
                    // A feedback request is shown only for this message type, as an extra FlowRow
                    // item after the text and before the timestamp.
                    if (messageType == ChatMessageType.FEEDBACK_REQUEST_CES5_ENABLED) {
                        ChatFeedbackRequest(
                            onFeedbackClicked = onFeedbackSubmitted,
                            feedbackType = FeedbackType.CES_5
                        )
                    }

                    // Timestamp & Read state
                    Row(
                        modifier = Modifier
                            .padding(top = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = if (isUserMessage) {
                            Arrangement.End
                        } else {
                            Arrangement.Start
                        }
                    ) {
                        // The timestamp row is the last FlowRow item, so it follows the text or
                        // wraps below it according to maxItemsInEachRow.
                        TimeStampAndReadState(time, messageReadState, isUserMessage)
                    }
                }
            }
        }
        // This overlay is declared after the Row inside the same box, so it is drawn on top, and
        // matchParentSize makes it cover the whole row. In selection mode it therefore takes taps
        // on the bubble and links, and indication = null removes any ripple.
        if (isSelectionMode) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(onClick) { { onClick() } }
                    )
            )
        }
    }
}

/**
 * A PENDING message shows no time, only its state icon. All other states show the time followed by
 * any icon.
 */
@Composable
private fun TimeStampAndReadState(time: String, messageReadState: MessageReadState, isUser: Boolean) {
    if (messageReadState != MessageReadState.PENDING) {
        // Time Stamp
        Text(
            text = time,
            color = if (isUser) BrandTheme.current.colors.userMessage.timeIndicator else BrandTheme.current.colors.agentMessage.timeIndicator,
            textAlign = TextAlign.Center,
            style = BrandTheme.current.typography.chatMessageTimestamp
        )
    }

    // Message state
    val resId = getIconResId(messageReadState)
    if (resId != null) {
        Image(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(16.dp),
            colorFilter = if (isUser) {
                // The icon is tinted only for user messages, and only when the theme defines
                // stateIcon. Agent icons and user icons without a stateIcon colour keep their
                // drawable colours.
                BrandTheme.current.colors.userMessage.stateIcon?.let { ColorFilter.tint(it) }
            } else {
                null
            }
        )
    }
}

/**
 * This is composable because it reads BrandTheme.current. It returns null for UNAVAILABLE, so no
 * state icon is drawn for that state.
 */
@Composable
private fun getIconResId(messageReadState: MessageReadState): DrawableResource? {
    return when (messageReadState) {
        MessageReadState.PENDING -> BrandTheme.current.icons.clock
        MessageReadState.SENT -> BrandTheme.current.icons.checkMarkSingle
        MessageReadState.READ -> BrandTheme.current.icons.checkMarkDouble
        MessageReadState.UNAVAILABLE -> null
    }
}

/**
 * FEEDBACK_RESPONSE counts as a user message, so it gets user colours, elevation and right
 * alignment.
 */
private fun ChatMessageType.isUserMessage(): Boolean {
    return this == ChatMessageType.USER_MESSAGE || this == ChatMessageType.FEEDBACK_RESPONSE
}
