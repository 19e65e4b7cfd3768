/*
 * Applies system bar colors, icon appearance and visibility to the hosting Activity window,
 * computes safe-area padding, and requests screen orientation from composables. GalleroSystemBar
 * does its window work in a DisposableEffect that shows hidden bars again when it leaves
 * composition. The galleroSystemBar and requestOrientation modifiers use one-shot LaunchedEffects
 * and return the receiver unchanged. safeContentArea turns the insets from getSaveAreaPadding into
 * padding, and both check LocalGalleroTopBarConfiguration for the top and bottom sides. All window
 * work is skipped in edit mode.
 */
package io.gallero.sdk.ui_v2.common.components

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import io.gallero.sdk.ui_v2.common.OrientationLockMode

/**
 * Applies colors, icon appearance and bar visibility to the Activity window before composing
 * block, and on disposal shows the bars again if any were hidden here. When statusBarColor or
 * statusBarDarkIcons is null, the status bar setting is derived from the system-bar value.
 */
@Composable
internal fun GalleroSystemBar(
    systemBarColor: Color = Color.Transparent,
    statusBarColor: Color? = null,
    systemBarDarkIcons: Boolean = false,
    statusBarDarkIcons: Boolean? = null,
    isSystemBarVisible: Boolean? = null,
    isNavigationBarVisible: Boolean = true,
    isStatusBarVisible: Boolean = true,
    block: @Composable () -> Unit,
) {
    val view = LocalView.current
    // Do not attach to the window in preview mode
    if (!view.isInEditMode) {
        // Keyed on Unit, so the effect runs once when first composed. Later parameter changes
        // reach the window only after the composable leaves and re-enters composition.
        DisposableEffect(Unit) {
            val activity = view.context as Activity
            val window = activity.window
            if (window == null) {
                // Nothing was changed on the window, so disposal has nothing to undo.
                onDispose { }
            } else {
                // Keep the controller to restore the bars on dispose
                val controller = WindowCompat.getInsetsController(window, window.decorView)
                window.navigationBarColor = systemBarColor.toArgb()
                // A null statusBarColor falls back to systemBarColor, so by default both bars get
                // the same transparent color.
                window.statusBarColor = statusBarColor?.toArgb() ?: systemBarColor.toArgb()
                controller.isAppearanceLightNavigationBars = systemBarDarkIcons
                controller.isAppearanceLightStatusBars = statusBarDarkIcons ?: !systemBarDarkIcons
                // Backwards compatibility check. Prefer specific visibility settings for bars.
                if (isSystemBarVisible == false) {
                    // isSystemBarVisible == false overrides the per-bar flags and hides both bars.
                    // A null or true value defers to isStatusBarVisible and
                    // isNavigationBarVisible.
                    controller.hide(WindowInsetsCompat.Type.statusBars())
                    controller.hide(WindowInsetsCompat.Type.navigationBars())
                    controller.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    if (!isStatusBarVisible) {
                        controller.hide(WindowInsetsCompat.Type.statusBars())
                        controller.systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                    if (!isNavigationBarVisible) {
                        controller.hide(WindowInsetsCompat.Type.navigationBars())
                        controller.systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
                onDispose {
                    // Repeats the hide conditions, so bars are shown again only if this effect hid
                    // one. Both bars are shown even if only one was hidden. Colors and icon
                    // appearance keep the values set above.
                    if (isSystemBarVisible == false ||
                        !isStatusBarVisible || !isNavigationBarVisible
                    ) {
                        controller.show(WindowInsetsCompat.Type.statusBars())
                        controller.show(WindowInsetsCompat.Type.navigationBars())
                        controller.systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                    }
                }
            }
        }
    }

    // Content is composed in every case, including edit mode and a missing window.
    block()
}

@Composable
internal fun Modifier.safeContentArea(
    statusBarPadding: Boolean = true,
    navigationBarPadding: Boolean = true,
    startPadding: Boolean = true,
    endPadding: Boolean = true,
): Modifier {
    // Values come in dp from getSaveAreaPadding. Start and end are resolved through the current
    // layout direction so they land on the leading and trailing edges.
    val safeArea =
        getSaveAreaPadding(statusBarPadding, navigationBarPadding, startPadding, endPadding)
    return this.then(
        Modifier.padding(
            start = safeArea.calculateStartPadding(LocalLayoutDirection.current),
            top = safeArea.calculateTopPadding(),
            end = safeArea.calculateEndPadding(LocalLayoutDirection.current),
            bottom = safeArea.calculateBottomPadding(),
        )
    )
}

/**
 * Converts the safeDrawing window insets to dp and keeps each side only when its flag allows it.
 * Top also requires addStatusBarPadding, and bottom requires addNavigationBarPadding, from
 * LocalGalleroTopBarConfiguration. For example, with insets of 24dp top and 48dp bottom,
 * statusBarPadding true but addStatusBarPadding false gives a top of 0dp. Bottom stays 48dp if
 * both bottom conditions hold.
 */
@Composable
internal fun getSaveAreaPadding(
    statusBarPadding: Boolean = true,
    navigationBarPadding: Boolean = true,
    startPadding: Boolean = true,
    endPadding: Boolean = true,
): PaddingValues {
    val density = LocalDensity.current
    val paddingValues =
        WindowInsets.safeDrawing.asPaddingValues(density)
    val direction = LocalLayoutDirection.current
    val galleroTopBar = LocalGalleroTopBarConfiguration.current
    val top =
        if (statusBarPadding && galleroTopBar.addStatusBarPadding) paddingValues.calculateTopPadding() else 0.dp
    return PaddingValues(
        start = if (startPadding) paddingValues.calculateStartPadding(direction) else 0.dp,
        top = top,
        end = if (endPadding) paddingValues.calculateEndPadding(direction) else 0.dp,
        bottom = if (navigationBarPadding && galleroTopBar.addNavigationBarPadding) paddingValues.calculateBottomPadding() else 0.dp,
    )
}

/**
 * Applies colors, icon appearance and visibility for each bar once, through a LaunchedEffect keyed
 * on Unit. It returns the receiver unchanged, so it adds nothing to layout. Unlike
 * GalleroSystemBar, it shows a bar explicitly when its flag is true and restores nothing when it
 * leaves composition. Both default colors are white at 0.01 alpha.
 */
@Composable
internal fun Modifier.galleroSystemBar(
    statusBarColor: Color = Color.White.copy(alpha = 0.01f),
    navBarColor: Color = Color.White.copy(alpha = 0.01f),
    statusBarDarkIcons: Boolean = false,
    navBarDarkIcons: Boolean = false,
    isNavigationBarVisible: Boolean = true,
    isStatusBarVisible: Boolean = true,
): Modifier {
    val view = LocalView.current
    // Do not attach to the window in preview mode
    if (!view.isInEditMode) {
        LaunchedEffect(Unit) {
            val activity = view.context as Activity
            val window = activity.window
            if (window == null) {
                return@LaunchedEffect
            } else {
                val controller = WindowCompat.getInsetsController(window, window.decorView)
                window.navigationBarColor = navBarColor.toArgb()
                window.statusBarColor = statusBarColor.toArgb()
                controller.isAppearanceLightNavigationBars = navBarDarkIcons
                controller.isAppearanceLightStatusBars = statusBarDarkIcons
                // systemBarsBehavior is a single value for both bars, so the navigation-bar
                // branch, which runs last, decides it. A hidden status bar with a visible
                // navigation bar ends with BEHAVIOR_DEFAULT.
                if (!isStatusBarVisible) {
                    controller.hide(WindowInsetsCompat.Type.statusBars())
                    controller.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    controller.show(WindowInsetsCompat.Type.statusBars())
                    controller.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                }
                if (!isNavigationBarVisible) {
                    controller.hide(WindowInsetsCompat.Type.navigationBars())
                    controller.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    controller.show(WindowInsetsCompat.Type.navigationBars())
                    controller.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                }
            }
        }
    }

    return this

}

/**
 * Sets the hosting Activity's requested orientation once, when first composed. PORTRAIT and
 * LANDSCAPE lock the orientation, while NONE lets the sensor choose. A context that is not an
 * Activity is skipped, and the orientation is not reset when the composable leaves composition.
 */
@Composable
internal fun Modifier.requestOrientation(orientation: OrientationLockMode): Modifier {
    val context = LocalContext.current

    val view = LocalView.current
    val localContext = LocalContext.current
    // Do not attach to the window in preview mode
    if (!view.isInEditMode) {
        // Keyed on Unit, so a later change of the orientation argument has no effect while this
        // stays composed.
        LaunchedEffect(Unit) {
            val activity = localContext as? Activity
            activity?.let {
                activity.requestedOrientation = when (orientation) {
                    OrientationLockMode.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    OrientationLockMode.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    OrientationLockMode.NONE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }
        }
    }

    return this
}
