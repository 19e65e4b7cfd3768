package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

/**
 * Renders once per theme that BrandThemeParameterProvider yields, so every brand's date header
 * styling can be checked side by side.
 */
@Preview
@Composable
private fun DateHeaderPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme,
) {
    BrandTheme(theme = theme) {
        DateHeader(text = "17 dec")
    }
}
