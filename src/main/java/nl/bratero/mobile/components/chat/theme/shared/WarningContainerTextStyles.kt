package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.text.TextStyle

/**
 * Specifies text styles for warning containers.
 *
 * @property message The text style for the warning message.
 * @property actionButton The text style for the action button.
 */
data class WarningContainerTextStyles(
    val message: TextStyle,
    val actionButton: TextStyle,
)
