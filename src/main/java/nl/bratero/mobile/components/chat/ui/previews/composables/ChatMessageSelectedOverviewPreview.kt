package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.previews.BrandThemeParameterProvider

/**
 * Shows a message that is both selected and in select mode, the state a long press leads to.
 */
@Composable
private fun ChatMessageSelectedOverviewPreview(
    @PreviewParameter(BrandThemeParameterProvider::class) theme: BrandTheme
) {
    BrandTheme(theme) {
        LazyColumn {
            item {
                ChatMessage(
                    message = TextMessage(
                        id = "5",
                        text = "Test message 2",
                        user = USER,
                        grouped = false
                    ),
                    isSelected = true,
                    isSelectMode = true,
                    onLongPress = null,
                    onClick = null
                )
            }
        }
    }
}
