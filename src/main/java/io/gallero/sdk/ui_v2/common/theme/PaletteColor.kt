/*
 * Resolves palette colors from the current theme and dims content under a condition.
 */
package io.gallero.sdk.ui_v2.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Palette

/**
 * The color of the current theme's palette that [selector] picks (`paletteColor { sbColorPrimary }`
 * or `paletteColor { it.sbColorPrimary }`).
 */
@Composable
fun paletteColor(selector: Palette.(Palette) -> GalleroColor): Color {
    // Read from the composition local, so a screen that provides its own theme changes the result.
    val palette = LocalGalleroTheme.current.palette
    // The palette is passed both as receiver and as argument, which is why either selector form
    // works.
    return palette.selector(palette).colorOrPalette()
}

/** Dims the content to half its opacity when [condition] holds. */
fun Modifier.alphaDimIf(condition: Boolean): Modifier = if (condition) this.alpha(0.5f) else this
