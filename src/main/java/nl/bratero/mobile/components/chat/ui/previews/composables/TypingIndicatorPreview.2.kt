package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

/**
 * One preview per provider theme. No platform is passed, so BrandTheme's default applies.
 */
@Composable
private fun TypingIndicatorPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
  BrandTheme(theme = theme) {
    TypingIndicator(senderName = "senderName")
  }
}
