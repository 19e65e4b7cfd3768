package io.gallero.sdk.ui_v2.common.components

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Which system bar insets a screen's content keeps clear of.
 *
 * @property addStatusBarPadding Whether content is padded below the status bar.
 * @property addNavigationBarPadding Whether content is padded above the navigation bar.
 */
data class GalleroTopBarConfiguration(
    val addStatusBarPadding: Boolean = true,
    val addNavigationBarPadding: Boolean = true,
)

/** The top bar configuration that the screen's activity provides. */
val LocalGalleroTopBarConfiguration = staticCompositionLocalOf { GalleroTopBarConfiguration() }
