package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colors for chat messages.
 *
 * @param background The color of the background.
 * @param text The color of the message text.
 * @param textLink The color of the text links.
 * @param timeIndicator The color of the time indicator/read icons.
 * @param highlight The color of the highlighted text.
 * @param stateIcon The color for state icons.
 * @param borderColor The color for a border around messages.
 *
 */
@Immutable
data class ChatMessageColors(
    val background: Color,
    val text: Color,
    val textLink: Color,
    val timeIndicator: Color,
    val highlight: Color,
    val stateIcon: Color?,
    val borderColor: Color?,
)
