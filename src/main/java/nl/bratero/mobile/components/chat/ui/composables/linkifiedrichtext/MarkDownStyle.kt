/*
 * Turns each markdown marker into the Compose SpanStyle that renders it. Every style except LINK
 * sets a single attribute, and only HIGHLIGHT and LINK read the colour arguments; the others
 * ignore them.
 */
package nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * The markdown styles a chat message may use: `~strike~`, `==highlight==`, `*bold*`, `` `mono` ``,
 * `_italic_` and `[text](url)`.
 */
enum class MarkDownStyle {
    STRIKE_THROUGH,
    HIGHLIGHT,
    BOLD,
    MONOSPACE,
    ITALIC,
    LINK,
    ;

    /**
     * The span style that renders this markdown style; highlights and links take the given colours.
     */
    fun spanStyle(highlightColor: Color, linkColor: Color): SpanStyle = when (this) {
        STRIKE_THROUGH -> SpanStyle(textDecoration = TextDecoration.LineThrough)
        // The highlight colour fills the background and leaves the text colour to the surrounding
        // style.
        HIGHLIGHT -> SpanStyle(background = highlightColor)
        BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
        MONOSPACE -> SpanStyle(fontFamily = FontFamily.Monospace)
        ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
        // LINK is the one style that sets two attributes, a colour and an underline.
        LINK -> SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)
    }
}
