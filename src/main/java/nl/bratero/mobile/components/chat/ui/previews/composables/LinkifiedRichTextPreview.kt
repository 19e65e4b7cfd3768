/*
 * Previews the linkified rich text inside BrandTheme, once per theme from
 * BrandThemeParameterProvider, with a sentence holding a plain URL as input.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration.Companion.Underline
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview
@Composable
private fun LinkifiedRichTextPreview(
    @PreviewParameter(provider = BrandThemeParameterProvider::class) theme: BrandTheme
) {
    BrandTheme(theme = theme) {
        // The AnnotatedString carries no link annotations, so any link shown comes from
        // LinkifiedRichText itself; links are styled underlined and openLink does nothing.
        LinkifiedRichText(
            richText = AnnotatedString("Please visit the following link: https://www.insurer.example"),
            linkStyles = TextLinkStyles(style = SpanStyle(textDecoration = Underline)),
            openLink = {}
        )
    }
}
