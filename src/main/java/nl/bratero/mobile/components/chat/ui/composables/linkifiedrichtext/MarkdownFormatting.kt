/*
 * Describes one markdown span: its displayed text, optional link, style, and start and end
 * offsets.
 */
package nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext

data class MarkdownFormatting(
        val formattedText: String,
        val link: String? = null,
        val style: MarkDownStyle,
        val start: Int,
        val end: Int,
)
