/*
 * Draws a pill-shaped chat typing indicator whose three dots take turns growing. TypingIndicator
 * keeps one boolean state per dot, and a coroutine moves the single true flag forward every 250
 * ms. Each TypingDot reads its flag and animates its diameter between the small and big size over
 * the same 250 ms, so each grow ends as the next step begins.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme

private const val NUMBER_OF_TYPING_DOTS = 3
private const val DOT_ANIMATION_TIME_MS = 250
private val BigDotSize = 10.dp
private val SmallDotSize = 8.dp
private val DotsPadding = 1.dp

@Composable
fun TypingIndicator(modifier: Modifier = Modifier) {
    // remember runs inside the builder a fixed three times, so its call order stays stable across
    // recompositions; only dot 0 starts selected.
    val selectedStates = List(NUMBER_OF_TYPING_DOTS) { remember { mutableStateOf(it == 0) } }

    // Moves the highlighted dot one position to the right on every animation tick, wrapping around.
    LaunchedEffect(Unit) {
        var selectedIndex = 0

        while (true) {
            delay(DOT_ANIMATION_TIME_MS.toLong())
            selectedStates.getOrNull(selectedIndex)?.value = false
            // With three dots the index runs 0, 1, 2, 0, …, so one full cycle takes 750 ms.
            selectedIndex = (selectedIndex + 1) % NUMBER_OF_TYPING_DOTS
            selectedStates.getOrNull(selectedIndex)?.value = true
        }
    }

    Row(
        modifier = Modifier
            .then(modifier)
            .width(48.dp)
            .height(24.dp)
            .clip(shape = RoundedCornerShape(20.dp))
            .background(color = BrandTheme.current.colors.typingIndicator.background),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until NUMBER_OF_TYPING_DOTS) {
            // Each slot is 10 dp plus 1 dp end padding, so the three dots take 33 dp, centered
            // inside the 48 dp pill.
            TypingDot(selected = selectedStates[i].value, modifier = Modifier.padding(end = DotsPadding))
        }
    }
}

@Composable
private fun TypingDot(selected: Boolean, modifier: Modifier = Modifier) {
    // The target colour does not depend on selected, so this only animates when the theme's dot
    // colour changes.
    val animatedColor by animateColorAsState(
        targetValue = BrandTheme.current.colors.typingIndicator.dots,
        animationSpec = tween(durationMillis = DOT_ANIMATION_TIME_MS),
        label = "Color animation"
    )
    val size by animateDpAsState(
        targetValue = if (selected) BigDotSize else SmallDotSize,
        animationSpec = tween(durationMillis = DOT_ANIMATION_TIME_MS),
        label = "Size animation"
    )
    // The outer box is fixed at the big size, so a dot growing or shrinking never shifts its
    // neighbours.
    Box(modifier = modifier.size(BigDotSize)) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(size)
                .background(animatedColor, CircleShape)
        )
    }
}
