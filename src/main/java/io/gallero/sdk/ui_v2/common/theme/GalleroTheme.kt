package io.gallero.sdk.ui_v2.common.theme

import androidx.compose.runtime.staticCompositionLocalOf
import io.gallero.sdk.ui_v2.common.Palette

/**
 * What a screen's composables read their colors, texts and text styles from.
 *
 * @property palette The colors that "?sbColor..." keys name.
 * @property localization The texts that "?key" strings name.
 * @property typography The text styles.
 */
data class GalleroTheme(
    val palette: Palette,
    val localization: Localization = Localization(emptyMap()),
    val typography: GalleroTypography = GalleroTypography(),
)

/** The theme of the screen being composed; a screen provides its own. */
val LocalGalleroTheme = staticCompositionLocalOf { GalleroTheme(Palette()) }
