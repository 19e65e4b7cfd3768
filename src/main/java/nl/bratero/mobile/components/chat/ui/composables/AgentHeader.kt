/*
 * Draws a full-width chat header row holding a label, an optional bot icon and, when the brand
 * theme's layout asks for it, a divider line on each side. Arrangement, colours, typography and
 * the icon all come from BrandTheme.current.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import org.jetbrains.compose.resources.painterResource

@Composable
public fun AgentHeader(
    label: String,
    showIcon: Boolean,
    modifier: Modifier = Modifier,
) {
    val showDividerLineOnChatHeader = BrandTheme.current.layout.showDividerLineOnChatHeader

    // With dividers, SpaceBetween is used, but the weighted dividers absorb the spare width;
    // without them, the theme's own arrangement places the icon and label.
    val spaceBetween = when (showDividerLineOnChatHeader) {
        true -> Arrangement.SpaceBetween
        false -> BrandTheme.current.arrangements.agentHeaderArrangement
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = spaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showDividerLineOnChatHeader) {
            // Both dividers take weight(1f), so they split the leftover width equally and keep the
            // label centred.
            HorizontalDivider(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .weight(1f),
                thickness = 1.dp,
                color = BrandTheme.current.colors.divider,
            )
        }

        // The icon shows only when the theme supplies a chatBot resource and showIcon is true; a
        // null resource hides it whatever showIcon says.
        BrandTheme.current.icons.chatBot?.let {
            if (showIcon) {
                // Drawn without a tint so the drawable keeps its own colours
                Icon(
                    painter = painterResource(it),
                    tint = null,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 10.dp),
                )
            }
        }

        Text(
            text = label,
            color = BrandTheme.current.colors.chatHeading,
            textAlign = TextAlign.Center,
            style = BrandTheme.current.typography.chatHeading,
        )

        // Trailing divider mirrors the leading one, padded on its start side so each gap to the
        // content is 10 dp.
        if (showDividerLineOnChatHeader) {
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
