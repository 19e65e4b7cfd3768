/*
 * Pairs the typing indicator's background colour with the colour of its dots.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

data class TypingIndicatorColors(
    val background: Color,
    val dots: Color
)
