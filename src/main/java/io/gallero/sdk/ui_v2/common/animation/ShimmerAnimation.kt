/*
 * Drives a placeholder shimmer. An infinite transition moves an offset linearly from 0 to 1000
 * over each second, then jumps back to 0. Each frame builds a diagonal gradient whose 200 pixel
 * band follows that offset, and hands it to the content to paint with.
 */
package io.gallero.sdk.ui_v2.common.animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Placeholder shimmer: hands [content] a brush whose lighter band of [baseColor] sweeps diagonally,
 * once a second.
 */
@Composable
fun ShimmerAnimation(baseColor: Color, content: @Composable (Brush) -> Unit) {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // The same value is used on both axes, so the band moves along the diagonal from the top-left
    // corner.
    val offset = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerOffset"
    )
    // A lighter centre (alpha 0.2) lies between two 0.6 edges. At offset 500 the band runs from
    // (300,300) to (500,500), and the clamped gradient keeps the 0.6 edge colour outside it.
    val colors = listOf(baseColor.copy(alpha = 0.6f), baseColor.copy(alpha = 0.2f), baseColor.copy(alpha = 0.6f))
    content(Brush.linearGradient(colors, start = Offset(offset.value - 200f, offset.value - 200f), end = Offset(offset.value, offset.value)))
}
