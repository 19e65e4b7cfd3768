/*
 * Draws HeaderView above FeatureDisabledView in a Column, under a theme from
 * BrandThemeParameterProvider, so the disabled-feature state appears with the header on top.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Composable
private fun ChatScreenFeatureDisabledPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) {
    BrandTheme(theme) {
        Column {
            HeaderView()
            FeatureDisabledView()
        }
    }
}
