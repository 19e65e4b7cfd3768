/*
 * Holds one text style each for info and error snack bars.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.text.TextStyle

data class SnackBarStyle(
    val info: TextStyle,
    val error: TextStyle,
)
