package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

/**
 * Puts the screen in select mode with only the first sample message selected, showing selected and
 * unselected items side by side.
 */
@Composable
private fun ChatScreenSelectionModePreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) {
    BrandTheme(theme) {
        ChatScreen(isSelectMode = true, selectedMessages = listOf(MESSAGES[0]))
    }
}
