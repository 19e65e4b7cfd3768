package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

/**
 * Implementation will define the appearance of the ErrorContainer.
 */
data class ErrorContainerColors(
    val background: Color,
    val errorText: Color,
    val actionText: Color,
)
