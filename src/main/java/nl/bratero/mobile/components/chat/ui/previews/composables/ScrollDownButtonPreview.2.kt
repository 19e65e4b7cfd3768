package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@PreviewLightDarkWrapper
@Composable
fun ScrollDownButtonPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) brandTheme: BrandTheme
) = BrandTheme(brandTheme) {
    // Called inside BrandTheme so the button takes the theme supplied by the provider.
    scrollDownButtonContent()
}
