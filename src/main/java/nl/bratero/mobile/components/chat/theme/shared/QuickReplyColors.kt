/*
 * Holds quick-reply colours: a border stroke, plus background and text colours for the rest and
 * pressed states.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

data class QuickReplyColors(
    val borderStroke: Color,
    val backgroundRest: Color,
    val backgroundPressed: Color,
    val textRest: Color,
    val textPressed: Color,
)
