/*
 * Holds three composable lambdas that draw ChatMessage with fixed sample text, times, message
 * types and read states. The first stacks agent messages, then user messages, on a themed
 * background. The other two each draw one user message and differ only in read state. No state is
 * shared, and every link callback ignores its two arguments.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.composables.ChatMessage
import nl.bratero.mobile.components.chat.ui.composables.ChatMessageType
import nl.bratero.mobile.components.chat.ui.composables.MessageReadState

/**
 * Holds the composable lambdas used in the `ChatMessagePreview.kt` file.
 */
object ComposableSingletonsChatMessagePreviewKt {

    /**
     * Column reads its background from BrandTheme.current, so this lambda must run inside a
     * composition. It pads the content by 16dp and puts 8dp between children.
     */
    internal val lambda1775358010: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(BrandTheme.current.colors.generic.background)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // Every agent message here uses MessageReadState.UNAVAILABLE, and the user messages
            // below use other states, so the two groups can be compared by type and read state.
            ChatMessage(
                text = "Hi",
                timeText = "13:00",
                messageType = ChatMessageType.AGENT_MESSAGE,
                readState = MessageReadState.UNAVAILABLE,
                onTextLinkClick = { _, _ -> }
            )

            ChatMessage(
                text = "Short message",
                timeText = "13:00",
                messageType = ChatMessageType.AGENT_MESSAGE,
                readState = MessageReadState.UNAVAILABLE,
                onTextLinkClick = { _, _ -> }
            )

            // The string concatenation yields one long line with an embedded URL, which exercises
            // link text and wrapping across several lines together. Tapping the link does nothing
            // because onTextLinkClick is a no-op.
            ChatMessage(
                text = "Very long message with https://www.site.com link " +
                        "and a lot of text so it spans multiple lines to make sure thats also rendered correctly",
                timeText = "14:00",
                messageType = ChatMessageType.AGENT_MESSAGE,
                readState = MessageReadState.UNAVAILABLE,
                onTextLinkClick = { _, _ -> }
            )

            // The surrounding equals signs are passed to ChatMessage unchanged, so this shows how
            // it draws them.
            ChatMessage(
                text = "==Another short message ==",
                timeText = "15:00",
                messageType = ChatMessageType.AGENT_MESSAGE,
                readState = MessageReadState.UNAVAILABLE,
                onTextLinkClick = { _, _ -> }
            )
            // The explicit newline characters force three lines regardless of the available width.
            ChatMessage(
                text = "Another\nshort\nmultiple lines",
                timeText = "15:00",
                messageType = ChatMessageType.AGENT_MESSAGE,
                readState = MessageReadState.UNAVAILABLE,
                onTextLinkClick = { _, _ -> }
            )

            // The Spacer is also a Column child, so the 8dp arrangement gap applies on both sides:
            // 8 + 16 + 8 = 32dp between the agent and user groups.
            Spacer(modifier = Modifier.height(16.dp))

            // The user messages run through READ, READ, SENT and PENDING in order.
            ChatMessage(
                text = "Hallo",
                timeText = "13:00",
                messageType = ChatMessageType.USER_MESSAGE,
                readState = MessageReadState.READ,
                onTextLinkClick = { _, _ -> }
            )

            ChatMessage(
                text = "Short message",
                timeText = "13:00",
                messageType = ChatMessageType.USER_MESSAGE,
                readState = MessageReadState.READ,
                onTextLinkClick = { _, _ -> }
            )

            // This is the same long text as the agent case but without the URL, shown in the SENT
            // state.
            ChatMessage(
                text = "Very long message with a lot of text so it spans multiple lines to make sure thats also rendered correctly",
                timeText = "14:00",
                messageType = ChatMessageType.USER_MESSAGE,
                readState = MessageReadState.SENT,
                onTextLinkClick = { _, _ -> }
            )

            ChatMessage(
                text = "Another short message",
                timeText = "15:00",
                messageType = ChatMessageType.USER_MESSAGE,
                readState = MessageReadState.PENDING,
                onTextLinkClick = { _, _ -> }
            )
        }
    }

    /**
     * Without a surrounding Column, this lambda gets its 16dp padding through ChatMessage's own
     * modifier and sets no background.
     */
    internal val lambda259591973: @Composable () -> Unit = {
        ChatMessage(
            text = "Short message",
            timeText = "13:00",
            messageType = ChatMessageType.USER_MESSAGE,
            readState = MessageReadState.UNAVAILABLE,
            onTextLinkClick = { _, _ -> },
            modifier = Modifier.padding(16.dp),
        )
    }

    /**
     * This lambda is identical to lambda259591973 except for MessageReadState.READ, which isolates
     * how the read state is drawn.
     */
    internal val lambda542269399: @Composable () -> Unit = {
        ChatMessage(
            text = "Short message",
            timeText = "13:00",
            messageType = ChatMessageType.USER_MESSAGE,
            readState = MessageReadState.READ,
            onTextLinkClick = { _, _ -> },
            modifier = Modifier.padding(16.dp),
        )
    }
}
