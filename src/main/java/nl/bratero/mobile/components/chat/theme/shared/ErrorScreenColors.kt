package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

/**
 * Implementation will define the appearance of the ErrorScreen.
 */
data class ErrorScreenColors(
    val title: Color,
    val description: Color,
)
