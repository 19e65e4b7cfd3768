/*
 * Groups the text styles for an info container's message, body and link.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.text.TextStyle

data class InfoContainerTextStyles(
    val message: TextStyle,
    val body: TextStyle,
    val link: TextStyle
)
