/*
 * Fits a text to its box by shrinking the font over repeated layouts: each layout that overflows
 * lowers the size by 10% and causes another, while the text stays undrawn until a size fits or the
 * floor is reached.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * A text that shrinks its font until it fits its room: it starts at the [style]'s size (at most
 * [maxFontSize] sp) and is drawn once a size fits, or at the smallest size tried.
 */
@Composable
fun GalleroResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    maxFontSize: Float? = null,
) {
    // maxFontSize caps the start: a 20sp style with max 16 starts at 16sp, an unspecified style
    // size starts at the max, and no max keeps the style's size.
    val startSize = when {
        maxFontSize == null -> style.fontSize
        style.fontSize.isSpecified -> minOf(style.fontSize.value, maxFontSize).sp
        else -> maxFontSize.sp
    }
    // Both states reset when the text or the start size changes, so the search starts over.
    var fontSize by remember(text, startSize) { mutableStateOf(startSize) }
    var fits by remember(text, startSize) { mutableStateOf(false) }
    Text(
        modifier = modifier.drawWithContent { if (fits) drawContent() },
        text = text,
        color = color,
        textAlign = textAlign,
        style = style.copy(fontSize = fontSize),
        overflow = overflow,
        maxLines = maxLines,
        softWrap = maxLines > 1,
        onTextLayout = { layout ->
            if (layout.hasVisualOverflow && fontSize.isSpecified && fontSize.value > minFontSize.value) {
                // Each step keeps 90%: 20sp goes to 18, 16.2, 14.58; as the floor is checked
                // before the cut, the last size can dip just under 6sp.
                fontSize = (fontSize.value * 0.9f).sp
            } else {
                fits = true
            }
        }
    )
}

private val minFontSize: TextUnit = 6.sp
