package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

/**
 * Implementation will define the appearance of the FeedbackMessage.
 */
data class FeedbackMessageColors(
    val background: Color,
    val text: Color,
    val icons: Color,
    val timeIndicator: Color,
)
