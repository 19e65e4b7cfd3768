package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

/**
 * Date label colors
 */
data class DateLabelColors(
    val background: Color,
    val text: Color
)
