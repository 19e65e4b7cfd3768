/*
 * Draws the header bar shown while chat messages are selected, split into three equal-width
 * columns: delete and copy icons on the left, a count of selected messages in the middle, and a
 * cancel label on the right. It holds no selection state of its own; the caller supplies the count
 * and handles each tap through the three callbacks. The copy callback also receives the agent and
 * client prefixes from the current string values, so the caller can label each copied message by
 * sender. Colours, icons, spacing and text styles come from the current brand theme.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.ChatStringValues
import org.jetbrains.compose.resources.painterResource

@Composable
internal fun ChatMessageSelectedOverviewBox(
    messageCount: Int,
    onCopyIconClicked: (prefixAgent: String, prefixClient: String) -> Unit,
    onDeleteIconClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The unbounded ripples on the icons and the cancel label can draw past their own bounds, and
    // clipToBounds keeps them inside this bar.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clipToBounds(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a theme padding of 16dp this is 24dp. The left row's start padding (12dp) plus the
        // first icon's start padding (12dp) puts the delete icon 24dp from the edge, the same
        // inset the cancel label gets from its end padding. The two icons end up 24dp apart (12dp
        // + 12dp).
        val contentPadding = BrandTheme.current.spaces.chatFeedContentPadding + 8.dp

        Row(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = contentPadding / 2,
                    top = 29.dp,
                    bottom = 30.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each button remembers its own interaction source, so its ripple state survives
            // recomposition and is not shared with the other buttons.
            val iconClickedIconSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = iconClickedIconSource,
                        indication = ripple(bounded = false),
                        onClick = { onDeleteIconClicked() }
                    )
                    .padding(
                        start = contentPadding / 2,
                        end = contentPadding / 2
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(BrandTheme.current.icons.delete),
                    contentDescription = "delete messages",
                    modifier = Modifier.size(16.dp),
                    tint = BrandTheme.current.colors.chatMessageSelectedBox.icons
                )
            }

            // These strings are read during composition and captured by the click lambda, so a tap
            // passes the values from the most recent composition.
            val prefixAgent = ChatStringValues.current.messageCopyPrefixAgent
            val prefixUser = ChatStringValues.current.messageCopyPrefixClient
            val copyIconSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = copyIconSource,
                        indication = ripple(bounded = false),
                        onClick = { onCopyIconClicked(prefixAgent, prefixUser) }
                    )
                    .padding(
                        start = contentPadding / 2,
                        end = contentPadding / 2
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(BrandTheme.current.icons.copy),
                    contentDescription = "copy messages",
                    modifier = Modifier.size(16.dp),
                    tint = BrandTheme.current.colors.chatMessageSelectedBox.icons
                )
            }
        }

        // Every "[MSG_COUNT]" in the template is replaced, so "[MSG_COUNT] selected" with 3
        // becomes "3 selected". A template without the placeholder is shown unchanged.
        Text(
            text = ChatStringValues.current.selectedMessages.replace("[MSG_COUNT]", "$messageCount"),
            modifier = Modifier.weight(1f),
            color = BrandTheme.current.colors.chatMessageSelectedBox.text,
            textAlign = TextAlign.Center,
            style = BrandTheme.current.typography.chatSelectedText
        )

        // All three columns have weight 1f, so the count text stays centred in the bar whatever
        // the width of the icons or the cancel label.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            val cancelIconSource = remember { MutableInteractionSource() }
            // The padding comes after clickable, so the 29dp/30dp vertical padding is part of the
            // touch area and the cancel target spans the full bar height.
            Text(
                text = ChatStringValues.current.selectedMessagesCancel,
                modifier = Modifier
                    .clickable(
                        interactionSource = cancelIconSource,
                        indication = ripple(bounded = false),
                        onClick = { onCancelClicked() }
                    )
                    .padding(
                        start = contentPadding,
                        end = contentPadding,
                        top = 29.dp,
                        bottom = 30.dp
                    ),
                color = BrandTheme.current.colors.chatMessageSelectedBox.cancelButton,
                style = BrandTheme.current.typography.chatSelectedCancelText
            )
        }
    }
}
