package io.gallero.sdk.ui_v2.common.components

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * A text that fits its lines: while it overflows them, its font size shrinks step by step (down to
 * 8 sp), so a long title stays whole rather than cut.
 */
@Composable
fun GalleroResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = 1,
) {
    var fittedStyle by remember(style, text) { mutableStateOf(style) }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = fittedStyle,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = { layout ->
            val size = fittedStyle.fontSize
            if (layout.hasVisualOverflow && size.isSp && size.value > 8f) {
                fittedStyle = fittedStyle.copy(fontSize = size * 0.9f)
            }
        }
    )
}
