/*
 * Lays out a full-width row, at least 40 dp tall, with stacked snackbars at the start and an
 * optional scroll-down button at the end. When there are messages, the snackbar stack takes all
 * leftover width through weight(1f). When there are none, a spacer takes that width instead.
 * Either way the button stays pinned to the end. The caller owns the message list and is told
 * through onSnackbarMessageRemoved when a message should go.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.bratero.mobile.components.chat.viewmodel.SnackbarMessage

@Composable
public fun FABSectionWithStackedSnackbars(
    showScrollDownButton: Boolean,
    onFabClicked: () -> Unit,
    onSnackbarMessageRemoved: (SnackbarMessage) -> Unit,
    scrollDownText: String? = null,
    messages: List<SnackbarMessage> = listOf(),
    totalVisibleDurationMillis: Long = 5_000L,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (messages.isNotEmpty()) {
            // This local modifier shadows the parameter, so the caller's modifier applies only to
            // the Row, never to the snackbars.
            val modifier = Modifier.weight(1f)
            // totalVisibleDurationMillis, 5000 ms unless given, is forwarded unchanged as
            // snackbarDurationMs.
            StackedSnackbars(
                messages = messages,
                onMessageRemoved = onSnackbarMessageRemoved,
                snackbarDurationMs = totalVisibleDurationMillis,
                modifier = modifier,
            )
        } else {
            // Spacer will be used now so the content is aligned on the end
            Spacer(
                modifier = Modifier.weight(1f),
            )
        }

        if (showScrollDownButton) {
            // The offset shifts the button sideways by INTERNAL_BUTTON_PADDING after layout,
            // without changing the width it takes in the row.
            ScrollDownButton(
                onClick = onFabClicked,
                text = scrollDownText,
                modifier = Modifier.offset(x = INTERNAL_BUTTON_PADDING),
            )
        }
    }

}
