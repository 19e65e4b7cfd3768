package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.text.TextStyle

/**
 * Implementation will define the appearance of the ErrorContainer.
 */
data class ErrorContainerTextStyles(
    val message: TextStyle,
    val actionButton: TextStyle,
)
