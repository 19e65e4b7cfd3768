/*
 * Holds the box, border and checkmark colors for drawing a checkbox in its checked and unchecked
 * states.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

data class CheckBoxColors(
    val uncheckedBorder: Color,
    val checkedCheckmark: Color,
    val checkedBox: Color,
    val uncheckedBox: Color,
    val checkedBorder: Color,
)
