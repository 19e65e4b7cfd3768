/*
 * Shows a full-width "chat ended" heading, taking its text from ChatStringValues and its colors,
 * typography and layout flag from BrandTheme; when the flag is set, a divider line flanks the
 * heading on each side.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.ChatStringValues

@Composable
public fun ChatEnded(
    modifier: Modifier = Modifier,
) {
    // Read once so the row arrangement and both divider branches always agree.
    val showDividerLine = BrandTheme.current.layout.showDividerLineOnChatEndedHeader

    // Without dividers the text is the only child, so Arrangement.Center keeps it in the middle of
    // the full width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = if (showDividerLine) Arrangement.SpaceBetween else Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showDividerLine) {
            // Both dividers have weight 1f, so they split the width the text leaves equally: in a
            // 300dp row with 100dp of text, each divider gets 100dp, including its 10dp gap.
            HorizontalDivider(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .weight(1f),
                thickness = 1.dp,
                color = BrandTheme.current.colors.divider,
            )
        }
        Text(
            text = ChatStringValues.current.chatEnded,
            color = BrandTheme.current.colors.chatHeading,
            textAlign = TextAlign.Center,
            style = BrandTheme.current.typography.chatHeading,
        )
        if (showDividerLine) {
            // Mirrors the left divider, with its 10dp gap on the side facing the text.
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f),
                thickness = 1.dp,
                color = BrandTheme.current.colors.divider,
            )
        }
    }
}
