/*
 * Draws a single text hint box over the camera. Each setting is the first non-null of its alias
 * parameters, or else a default: visible, an empty StyledText, BackgroundStyle.default(), wrapping
 * text, and an 8 dp rounded shape. The box is clipped, filled and stroked with that same shape and
 * padded. It holds the centred text in the theme's body2 style with the text's own shadow.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * A user guidance hint over the camera: the [text] on its [background], clipped to [shape].
 * Nothing is drawn while it is not [visible] or its text is hidden or blank.
 *
 * @param singleLine Keeps the text on one line (the full-width hints under the top bar).
 *
 * The screens name the parameters in several ways; each group below is one parameter:
 * [visible] = [visibility], [hintVisibility], [hintConfiguration];
 * [background] = [colors], [topGuidanceBackground], [userGuidanceBackground], [backgroundColor], [colorOverlay];
 * [text] = [title], [topHintText], [textStyle], [textConfiguration];
 * [singleLine] = [textCenterAlign], [isTopHint], [shouldClip], [fullScreen], [clipHorizontal];
 * [shape] = [cornerShape], [topGuidanceItemShape], [clipShape].
 */
@Composable
fun GalleroCameraHint(
    modifier: Modifier = Modifier,
    visible: Boolean? = null,
    background: BackgroundStyle? = null,
    text: StyledText? = null,
    singleLine: Boolean? = null,
    shape: Shape? = null,
    visibility: Boolean? = null,
    hintVisibility: Boolean? = null,
    hintConfiguration: Boolean? = null,
    colors: BackgroundStyle? = null,
    topGuidanceBackground: BackgroundStyle? = null,
    userGuidanceBackground: BackgroundStyle? = null,
    backgroundColor: BackgroundStyle? = null,
    colorOverlay: BackgroundStyle? = null,
    title: StyledText? = null,
    topHintText: StyledText? = null,
    textStyle: StyledText? = null,
    textConfiguration: StyledText? = null,
    textCenterAlign: Boolean? = null,
    isTopHint: Boolean? = null,
    shouldClip: Boolean? = null,
    fullScreen: Boolean? = null,
    clipHorizontal: Boolean? = null,
    cornerShape: Shape? = null,
    topGuidanceItemShape: Shape? = null,
    clipShape: Shape? = null,
) {
    // The first non-null visibility alias decides. If none is given, the hint shows.
    val isVisible = visible ?: visibility ?: hintVisibility ?: hintConfiguration ?: true
    val hintText = text ?: title ?: topHintText ?: textStyle ?: textConfiguration ?: StyledText()
    // Returning before any layout means a hidden or blank hint emits nothing and takes no room.
    // Text of only whitespace counts as blank.
    if (!isVisible || !hintText.visible || hintText.textValue().isBlank()) return
    val style = background ?: colors ?: topGuidanceBackground ?: userGuidanceBackground ?: backgroundColor
        ?: colorOverlay ?: BackgroundStyle.default()
    // The text is kept to one line only when the first given alias is true. With none given, the
    // text wraps freely.
    val oneLine = singleLine ?: textCenterAlign ?: isTopHint ?: shouldClip ?: fullScreen ?: clipHorizontal ?: false
    val hintShape = shape ?: cornerShape ?: topGuidanceItemShape ?: clipShape ?: RoundedCornerShape(8.dp)

    // Clipping first cuts the padded text to the same shape that the fill and stroke use.
    Box(
        modifier = modifier
            .clip(hintShape)
            .background(style.fillColor.colorOrPalette(), hintShape)
            .border(style.strokeWidth.dp, style.strokeColor.colorOrPalette(), hintShape)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // On one line, overflow ends in an ellipsis. With Int.MAX_VALUE lines the text is never
        // cut.
        Text(
            text = hintText.textValue(),
            color = hintText.color.colorOrPalette(),
            style = LocalGalleroTheme.current.typography.body2.withShadow(hintText),
            textAlign = TextAlign.Center,
            maxLines = if (oneLine) 1 else Int.MAX_VALUE,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
