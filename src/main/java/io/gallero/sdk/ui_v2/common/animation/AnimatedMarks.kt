/*
 * Draws animated check and warning marks on a Canvas. The two public composables fold their alias
 * parameters into one value each. They pass AnimatedMark a function that places the mark's line
 * segments as fractions of the canvas size. AnimatedMark runs a single 0-to-1 progress over 600
 * ms: the first half sweeps the circle outline, and the second half draws the segments one after
 * another by length.
 */
package io.gallero.sdk.ui_v2.common.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A check mark that draws itself: first the circle of [trackColorCircle] (line [strokeWidthCircle])
 * around a [trackColor] fill, then the check of [indicatorColor] (line [strokeWidth]).
 *
 * The screens name the parameters in several ways; each group below is one parameter:
 * [strokeWidth] = [checkmarkStrokeWidth], [lineWidth]; [strokeWidthCircle] = [circleStrokeWidth], [lineSpace];
 * [indicatorColor] = [checkmarkColor], [checkColor], [checkStrokeColor];
 * [trackColor] = [backgroundColor], [checkBackgroundColor]; [trackColorCircle] = [borderColor], [circleColor].
 */
@Composable
fun AnimatedCheckMark(
    modifier: Modifier = Modifier,
    strokeWidth: Dp? = null,
    strokeWidthCircle: Dp? = null,
    indicatorColor: Color? = null,
    trackColor: Color? = null,
    trackColorCircle: Color? = null,
    checkmarkStrokeWidth: Dp? = null,
    lineWidth: Dp? = null,
    circleStrokeWidth: Dp? = null,
    lineSpace: Dp? = null,
    checkmarkColor: Color? = null,
    checkColor: Color? = null,
    checkStrokeColor: Color? = null,
    backgroundColor: Color? = null,
    checkBackgroundColor: Color? = null,
    borderColor: Color? = null,
    circleColor: Color? = null,
) {
    // For each value, the first non-null argument in the listed order wins, and the default
    // applies otherwise. With lineWidth = 2.dp alone the check is 2.dp wide, but adding
    // checkmarkStrokeWidth = 3.dp makes it 3.dp. Without arguments the check is white and 4.dp
    // wide, on a transparent fill and circle.
    AnimatedMark(
        modifier = modifier,
        markWidth = strokeWidth ?: checkmarkStrokeWidth ?: lineWidth ?: 4.dp,
        circleWidth = strokeWidthCircle ?: circleStrokeWidth ?: lineSpace ?: 4.dp,
        markColor = indicatorColor ?: checkmarkColor ?: checkColor ?: checkStrokeColor ?: Color.White,
        fillColor = trackColor ?: backgroundColor ?: checkBackgroundColor ?: Color.Transparent,
        circleColor = trackColorCircle ?: borderColor ?: circleColor ?: Color.Transparent,
    ) { size ->
        listOf(
            Offset(size.width * 0.28f, size.height * 0.52f) to Offset(size.width * 0.44f, size.height * 0.68f),
            Offset(size.width * 0.44f, size.height * 0.68f) to Offset(size.width * 0.72f, size.height * 0.36f),
        )
    }
}

/**
 * A warning mark that draws itself like [AnimatedCheckMark], with an exclamation mark in place of
 * the check.
 *
 * The screens name the parameters in several ways; each group below is one parameter:
 * [strokeWidth] = [crossStrokeWidth], [lineWidth]; [strokeWidthCircle] = [circleStrokeWidth], [lineSpace];
 * [indicatorColor] = [crossColor], [checkColor]; [trackColor] = [circleFillColor], [backgroundColor];
 * [trackColorCircle] = [circleStrokeColor], [circleColor].
 */
@Composable
fun AnimatedWarningMark(
    modifier: Modifier = Modifier,
    strokeWidth: Dp? = null,
    strokeWidthCircle: Dp? = null,
    indicatorColor: Color? = null,
    trackColor: Color? = null,
    trackColorCircle: Color? = null,
    crossStrokeWidth: Dp? = null,
    lineWidth: Dp? = null,
    circleStrokeWidth: Dp? = null,
    lineSpace: Dp? = null,
    crossColor: Color? = null,
    checkColor: Color? = null,
    circleFillColor: Color? = null,
    backgroundColor: Color? = null,
    circleStrokeColor: Color? = null,
    circleColor: Color? = null,
) {
    // Uses the same fallback as the check mark. The first segment is the vertical bar; the second,
    // from 0.70 to 0.72 of the height, is a short dash that draws the dot.
    AnimatedMark(
        modifier = modifier,
        markWidth = strokeWidth ?: crossStrokeWidth ?: lineWidth ?: 4.dp,
        circleWidth = strokeWidthCircle ?: circleStrokeWidth ?: lineSpace ?: 4.dp,
        markColor = indicatorColor ?: crossColor ?: checkColor ?: Color.White,
        fillColor = trackColor ?: circleFillColor ?: backgroundColor ?: Color.Transparent,
        circleColor = trackColorCircle ?: circleStrokeColor ?: circleColor ?: Color.Transparent,
    ) { size ->
        listOf(
            Offset(size.width * 0.5f, size.height * 0.28f) to Offset(size.width * 0.5f, size.height * 0.58f),
            Offset(size.width * 0.5f, size.height * 0.70f) to Offset(size.width * 0.5f, size.height * 0.72f),
        )
    }
}

/**
 * Draws the circle in the first half of the animation and the lines of the [mark], one after the
 * other, in the second.
 */
@Composable
private fun AnimatedMark(
    modifier: Modifier,
    markWidth: Dp,
    circleWidth: Dp,
    markColor: Color,
    fillColor: Color,
    circleColor: Color,
    mark: (Size) -> List<Pair<Offset, Offset>>,
) {
    // remember keeps the Animatable across recompositions, and LaunchedEffect(Unit) starts the
    // animation only once each time the mark enters composition.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) { progress.animateTo(1f, tween(durationMillis = 600)) }
    // progress.value is read inside the draw block, so each animation frame redraws the canvas.
    Canvas(modifier = modifier) {
        val circleStroke = circleWidth.toPx()
        // The stroke is centred on the path, so taking half the stroke off keeps it inside the
        // canvas. A 100 px canvas with an 8 px stroke gives radius 46 and an outer edge at 50.
        val radius = (size.minDimension - circleStroke) / 2f
        drawCircle(fillColor, radius)
        // The arc starts at the top and sweeps clockwise: progress 0.25 gives 180 degrees, and
        // from 0.5 on the circle is whole.
        drawArc(
            color = circleColor,
            startAngle = -90f,
            sweepAngle = 360f * (progress.value * 2f).coerceAtMost(1f),
            useCenter = false,
            topLeft = Offset(center.x - radius, center.y - radius),
            size = Size(radius * 2f, radius * 2f),
            style = Stroke(circleStroke)
        )
        val lines = mark(size)
        // left is how much of the summed segment length may be drawn. On a 100 px check the
        // segments are about 22.6 and 42.5 px, so at progress 0.75 left is half of 65.1, about
        // 32.6 px.
        var left = (progress.value * 2f - 1f).coerceIn(0f, 1f) * lines.sumOf { (start, end) -> (end - start).getDistance().toDouble() }.toFloat()
        for ((start, end) in lines) {
            if (left <= 0f) break
            val length = (end - start).getDistance()
            // Continuing the example, the first segment is drawn whole, leaving about 10 px, which
            // is 0.23 of the second. A zero-length segment counts as whole so that nothing is
            // divided by zero.
            val part = if (length > 0f) (left / length).coerceAtMost(1f) else 1f
            drawLine(markColor, start, start + (end - start) * part, markWidth.toPx(), StrokeCap.Round)
            left -= length
        }
    }
}
