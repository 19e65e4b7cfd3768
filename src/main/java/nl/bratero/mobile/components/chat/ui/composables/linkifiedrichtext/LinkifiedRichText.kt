/*
 * Shows chat text as a Material3 Text in which markdown, phone numbers and https URLs become
 * styled, clickable spans, using the brand theme's agent-message highlight and link colors.
 */
package nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme

@Composable
internal fun LinkifiedRichText(
    text: String,
    onLinkClicked: (LinkInfo) -> Unit,
    style: TextStyle = TextStyle.Default,
    modifier: Modifier = Modifier,
) {
    val highLightedColor = BrandTheme.current.colors.agentMessage.highlight
    val textLinkColor = BrandTheme.current.colors.agentMessage.textLink
    // The result is keyed on text only, so a changed callback or color takes effect only once the
    // text changes.
    val formattedText = remember(text) {
        text.toLinkifiedRichTextString(onLinkClicked, highLightedColor, textLinkColor)
    }
    Text(text = formattedText, modifier = modifier, style = style)
}
