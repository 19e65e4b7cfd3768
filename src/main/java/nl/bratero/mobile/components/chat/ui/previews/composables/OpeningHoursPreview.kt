/*
 * Previews the opening hours block expanded and collapsed, each once per theme from
 * BrandThemeParameterProvider inside BrandTheme. Both get the same 15-word placeholder markdown;
 * only the collapsed one also gets a hint and a shortened text, following the same pattern as the
 * info message previews.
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
private fun OpeningHoursExpandedPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme,
) {
    BrandTheme(theme = theme) {
        // With isExpanded fixed and onClickToggle a no-op, each preview shows one state only; this
        // expanded one passes null for both the hint and the partial text.
        OpeningHours(
            hint = null,
            openingHoursMarkdown = LoremIpsum(words = 15).values.joinToString(" "),
            partialOpeningHoursMarkdown = null,
            hintLink = "http://example.com",
            isExpanded = true,
            onClickToggle = {},
            onClickHyperlink = {}
        )
    }
}

@Preview
@Composable
private fun OpeningHoursCollapsedPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme,
) {
    BrandTheme(theme = theme) {
        OpeningHours(
            hint = "Values",
            openingHoursMarkdown = LoremIpsum(words = 15).values.joinToString(" "),
            partialOpeningHoursMarkdown = "Len ipsum lor sit amet 08A",
            hintLink = "http://example.com",
            isExpanded = false,
            onClickToggle = {},
            onClickHyperlink = {}
        )
    }
}
