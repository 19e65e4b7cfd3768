/*
 * Holds separate colour sets for error and info snack bars, each with a background, content,
 * border and icon.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

data class SnackBarColors(
    val errorBackground: Color,
    val errorContent: Color,
    val errorBorderStroke: Color?,
    val errorIcon: Color,
    val infoBackground: Color,
    val infoContent: Color,
    val infoBorderStroke: Color?,
    val infoIcon: Color
)
