/*
 * Builds two light and dark previews of the quick-reply section, one with multi-row and one with
 * single-row content. Each is repeated for every brand theme from BrandThemeParameterProvider, and
 * its content is wrapped in BrandTheme for that theme.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@PreviewLightDarkWrapper
@Composable
private fun QuickReplySectionMultiRowPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) = BrandTheme(brandTheme = theme) {
    quickReplySectionMultiRowContent()
}

@PreviewLightDarkWrapper
@Composable
private fun QuickReplySectionSingleRowPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) = BrandTheme(brandTheme = theme) {
    quickReplySectionSingleRowContent()
}
