/*
 * Holds the color set used to draw a chat message input box, as an immutable value with equality
 * and copy.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

/**
 * Both border colors are nullable, and the border and character-count colors each have a separate
 * variant for when a limit is exceeded.
 */
data class ChatMessageInputBoxColors(
    val container: Color,
    val inputFieldBackground: Color,
    val text: Color,
    val textHint: Color,
    val button: Color,
    val icon: Color,
    val cursor: Color,
    val borderStroke: Color?,
    val borderStrokeLimitExceeded: Color?,
    val characterAmount: Color,
    val characterAmountExceeded: Color,
)
