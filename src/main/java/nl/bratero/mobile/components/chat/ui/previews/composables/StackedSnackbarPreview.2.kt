package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

/**
 * The opt-in lets this preview use experimental Material3 API without making its callers opt in
 * too.
 */
@OptIn(ExperimentalMaterial3Api::class)
@PreviewLightDarkWrapper
@Composable
private fun StackedSnackbarsPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) = BrandTheme(brandTheme = theme) {
    stackedSnackbarsContent()
}
