/*
 * Holds the icon, text and cancel-button colors for a selected-message box.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

data class ChatMessageSelectedBoxColors(
    val icons: Color,
    val text: Color,
    val cancelButton: Color,
)
