package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

/**
 * Renders the chat screen with its default arguments once per brand theme.
 */
@Composable
private fun ChatScreenPreview(@PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme) {
    BrandTheme(theme) {
        ChatScreen()
    }
}
