/*
 * Groups an info container's colours: message and body backgrounds, button, three text colours,
 * and an icon and border that may be null.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

data class InfoContainerColors(
    val backgroundMessage: Color,
    val backgroundBody: Color,
    val button: Color,
    val icon: Color?,
    val border: Color?,
    val textInfoMsg: Color,
    val textBody: Color,
    val textLink: Color,
)
