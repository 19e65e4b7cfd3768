/*
 * Holds two fixed composable lambdas that each lay out a sample chat conversation for preview.
 * Each one builds a Column aligned to the top start, painted with the generic background colour
 * read from BrandTheme.current when it composes, and stacks ChatMessage rows padded 16.dp on every
 * side. Every message uses literal text and times, and its link and feedback callbacks are empty,
 * so tapping does nothing. The two lambdas share no state and can be invoked in any order, but
 * only from inside a composition.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.composables.ChatMessage
import nl.bratero.mobile.components.chat.ui.composables.ChatMessageType
import nl.bratero.mobile.components.chat.ui.composables.MessageReadState

object `ComposableSingletons$ChatFeedbackMessagesPreviewKt` {

    /**
     * Shows a disabled feedback request followed by one FEEDBACK_RESPONSE row for each score from
     * 1 to 5, so all five answers can be compared in one column.
     */
    internal val `lambda$-1537932721`: @Composable () -> Unit = {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .background(BrandTheme.current.colors.generic.background)
        ) {
            // The request is UNAVAILABLE and timed 13:00. The two unnamed false arguments fill, by
            // position, the two parameters declared right after feedbackClick in ChatMessage, so
            // reordering those parameters would change what they set.
            ChatMessage(
                messageText = "Feedback response 1 to 5 in a column",
                timeText = "13:00",
                type = ChatMessageType.FEEDBACK_REQUEST_DISABLED,
                status = MessageReadState.UNAVAILABLE,
                markdownLinkClick = { _, _ -> },
                feedbackClick = { _, _ -> },
                false,
                false,
                modifier = Modifier
                    .padding(16.dp)
            )

            // Each response row differs from the others only in its score text. All share the time
            // 13:01 and the SENT state, so any visual change between rows comes from the text
            // alone.
            ChatMessage(
                messageText = "1",
                timeText = "13:01",
                type = ChatMessageType.FEEDBACK_RESPONSE,
                status = MessageReadState.SENT,
                markdownLinkClick = { _, _ -> },
                feedbackClick = { _, _ -> },
                false,
                false,
                modifier = Modifier
                    .padding(16.dp)
            )

            ChatMessage(
                messageText = "2",
                timeText = "13:01",
                type = ChatMessageType.FEEDBACK_RESPONSE,
                status = MessageReadState.SENT,
                markdownLinkClick = { _, _ -> },
                feedbackClick = { _, _ -> },
                false,
                false,
                modifier = Modifier
                    .padding(16.dp)
            )

            ChatMessage(
                messageText = "3",
                timeText = "13:01",
                type = ChatMessageType.FEEDBACK_RESPONSE,
                status = MessageReadState.SENT,
                markdownLinkClick = { _, _ -> },
                feedbackClick = { _, _ -> },
                false,
                false,
                modifier = Modifier
                    .padding(16.dp)
            )

            ChatMessage(
                messageText = "4",
                timeText = "13:01",
                type = ChatMessageType.FEEDBACK_RESPONSE,
                status = MessageReadState.SENT,
                markdownLinkClick = { _, _ -> },
                feedbackClick = { _, _ -> },
                false,
                false,
                modifier = Modifier
                    .padding(16.dp)
            )

            // The last row of the scale, and the last child of the Column, so it sits at the
            // bottom of the stack.
            ChatMessage(
                messageText = "5",
                timeText = "13:01",
                type = ChatMessageType.FEEDBACK_RESPONSE,
                status = MessageReadState.SENT,
                markdownLinkClick = { _, _ -> },
                feedbackClick = { _, _ -> },
                false,
                false,
                modifier = Modifier
                    .padding(16.dp)
            )
        }
    }

    /**
     * Shows the moment just before feedback is given: a user message, then a feedback request that
     * can still be answered.
     */
    internal val `lambda$-1787528280`: @Composable () -> Unit = {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .background(BrandTheme.current.colors.generic.background)
        ) {
            // A READ user message timed 12:59, one minute before the request, so the rows appear
            // in time order.
            ChatMessage(
                messageText = "Some user message",
                timeText = "12:59",
                type = ChatMessageType.USER_MESSAGE,
                status = MessageReadState.READ,
                markdownLinkClick = { _, _ -> },
                feedbackClick = { _, _ -> },
                false,
                false,
                modifier = Modifier
                    .padding(16.dp)
            )

            // This request uses the enabled CES5 type, unlike the disabled type in the first
            // lambda, while keeping the same UNAVAILABLE read state.
            ChatMessage(
                messageText = "What is your feedback answer?",
                timeText = "13:00",
                type = ChatMessageType.FEEDBACK_REQUEST_CES5_ENABLED,
                status = MessageReadState.UNAVAILABLE,
                markdownLinkClick = { _, _ -> },
                feedbackClick = { _, _ -> },
                false,
                false,
                modifier = Modifier
                    .padding(16.dp)
            )
        }
    }
}
