/*
 * Groups the text styles used for the error screen's title and description.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.text.TextStyle

data class ErrorScreenStyles(
    val title: TextStyle,
    val description: TextStyle,
)
