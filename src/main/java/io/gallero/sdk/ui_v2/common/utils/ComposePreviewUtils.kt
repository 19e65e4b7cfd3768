package io.gallero.sdk.ui_v2.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.theme.Localization
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme

// For the internal demo only, we provide a gallero-red.
private val _galleroRed = GalleroColor("#C8193C", false)


/**
 * Makes a gallero Composable displayable in a Compose preview:
 *
 * Having a gallero Composable that requires a Theme, but doesn't use it:
 * @Preview
 * @Composable
 * private fun buttonPreview() {
 *   GalleroButton(...)
 * }
 *
 * The jey is to wrap it:
 * @Preview
 * @Composable
 * private fun buttonPreview() {
 *   GalleroPreview {
 *       GalleroButton(...)
 *   }
 * }
 */
@Composable
public fun GalleroPreview(
    palette: Palette = Palette(),
    mappedStrings: Map<String, String>,
    content: @Composable () -> Unit
) {
    // The theme is supplied through LocalGalleroTheme, so any gallero Composable inside content
    // that reads the theme finds one, even in a preview.
    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(
            palette = palette,
            localization = Localization(mappedStrings)
        )
    ) {
        // Localization is built only from mappedStrings, so any string key left out of the map is
        // not in this theme.
        content()
    }
}

/**
 * Get the gallero brand red.
 *
 * Please notice, it is wrote with sort of a trick:
 * We use the property `LocalInspectionMode` to check that
 * this is only used in a preview.
 *
 * Also, it is for the internal demo only !
 */
@Composable
public fun GalleroRed(): GalleroColor {
    // check throws IllegalStateException whenever LocalInspectionMode is false, so this fails
    // outside a preview.
    check(LocalInspectionMode.current) {
        "GalleroRed should only be used in preview or in Gallero SDK internal demo!!!"
    }
    return _galleroRed
}
