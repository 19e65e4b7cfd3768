package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

@Composable
private fun WarningMessageWithDeeplinkPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
  BrandTheme(theme = theme) {
    // Markdown link syntax, so only "HELLO" should show as a link and "WORLD!" as plain text.
    val annotatedString =
      buildMarkdownAnnotatedString("[HELLO](https://www.company.example) WORLD!")
    WarningMessage(text = annotatedString, colors = BrandTheme.colors)
  }
}

@Composable
private fun WarningMessageWithoutDeeplinkPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
  BrandTheme(theme = theme) {
    // Same text without link markup and with the second argument false, for comparison with the
    // linked preview.
    val annotatedString =
      buildMarkdownAnnotatedString("HELLO WORLD!", false)
    WarningMessage(text = annotatedString, colors = BrandTheme.colors)
  }
}
