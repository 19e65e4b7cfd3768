/*
 * Previews the loading indicator inside BrandTheme, once for each theme
 * BrandThemeParameterProvider supplies.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Preview
@Composable
private fun LoadingIndicatorPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme,
) {
    BrandTheme(theme = theme) {
        // Called with no arguments, so any parameters it has take their defaults.
        LoadingIndicator()
    }
}
