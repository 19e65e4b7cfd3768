/*
 * Shows the info message in two states, each rendered once per theme from
 * BrandThemeParameterProvider inside BrandTheme. The expanded preview gets only the full markdown,
 * while the collapsed one also gets a hint and a shortened text, so the pair feeds both sets of
 * inputs.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview
@Composable
private fun InfoMessageExpandedPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme,
) {
    BrandTheme(theme = theme) {
        InfoMessage(
            hint = null,
            markdownText = LoremIpsum(words = 40).values.joinToString(" "),
            partialMarkdownText = null,
            hintLink = "http://example.com",
            isExpanded = true,
            onClickToggle = {},
            onClickHyperlink = {}
        )
    }
}

@Preview
@Composable
private fun InfoMessageCollapsedPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme,
) {
    BrandTheme(theme = theme) {
        InfoMessage(
            hint = "Clarification",
            markdownText = LoremIpsum(words = 40).values.joinToString(" "),
            partialMarkdownText = "Dear user, <---- COLLAPSED",
            hintLink = "http://example.com",
            isExpanded = false,
            onClickToggle = {},
            onClickHyperlink = {}
        )
    }
}
