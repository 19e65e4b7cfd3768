/*
 * Groups the colours of a scroll-down button and its counter into one value object.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

data class ScrollDownButtonColors(
    val counterBackground: Color,
    val counterContent: Color,
    val buttonBorder: Color?,
    val buttonBackground: Color,
    val buttonIcon: Color
)
