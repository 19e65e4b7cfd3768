package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

/**
 * Specifies colors for warning containers.
 *
 * @property background The background of the warning banner.
 * @property warningText The color for the warning message.
 * @property actionText The color for the action text.
 */
data class WarningContainerColors(
    val background: Color,
    val warningText: Color,
    val actionText: Color,
)
