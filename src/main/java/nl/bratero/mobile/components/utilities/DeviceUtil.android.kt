/*
 * Applies requested status and navigation bar colors and icon appearance to the host Activity's
 * window while its lifecycle is at least STARTED, and puts back the window's earlier values once
 * it drops below STARTED. SetAndroidSystemBarColors reads the earlier values once with
 * rememberSaveable. A LaunchedEffect then collects lifecycle state changes and hands either the
 * requested or the saved values to setWindowColors, which writes them all to the window.
 */
package nl.bratero.mobile.components.utilities

import android.app.Activity
import android.os.Build
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Composable
fun SetAndroidSystemBarColors(
    statusBar: Color,
    navigationBar: Color,
    showDarkIcons: Boolean
) {
    // Previews have no real Activity window, so nothing is read or changed in inspection mode.
    if (LocalInspectionMode.current) {
        return
    }

    val view = LocalView.current
    // The view's context must be the Activity itself; any other context makes this cast throw.
    val window = (view.context as Activity).window

    // Read on first composition only and kept across recreation, so later calls with new colors
    // still restore the value from before this composable first ran; if reading fails, the ARGB of
    // Color.Unspecified is stored instead.
    val oldStatusBarColor = rememberSaveable {
        try {
            window.statusBarColor
        } catch (e: Throwable) {
            Color.Unspecified.toArgb()
        }
    }

    val oldNavigationBarColor = rememberSaveable {
        try {
            window.navigationBarColor
        } catch (e: Throwable) {
            Color.Unspecified.toArgb()
        }
    }

    // If the controller cannot be built or read, false is stored and later restored.
    val oldIsAppearanceLightStatusBars = rememberSaveable {
        try {
            val windowInsetsController =
                WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.isAppearanceLightStatusBars
        } catch (e: Throwable) {
            false
        }
    }

    val oldIsAppearanceLightNavigationBars = rememberSaveable {
        try {
            val windowInsetsController =
                WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.isAppearanceLightNavigationBars
        } catch (e: Throwable) {
            false
        }
    }

    // This window flag exists only from API 29; older versions store false, which setWindowColors
    // never writes there.
    val oldIsNavigationBarContrastEnforced = rememberSaveable {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced
        } else {
            false
        }
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Apply the requested colors while started, restore the original ones otherwise
    LaunchedEffect(lifecycle, statusBar, navigationBar, showDarkIcons) {
        // Mapping to a Boolean and dropping repeats means writes happen only when crossing
        // STARTED: STARTED to RESUMED emits nothing, while RESUMED to CREATED restores the old
        // values.
        lifecycle.currentStateFlow.map { state -> state.isAtLeast(Lifecycle.State.STARTED) }
            .distinctUntilChanged()
            .collect { isStarted ->
                try {
                    if (isStarted) {
                        // Both bars get the same icon appearance, and contrast enforcement is
                        // turned off so the system adds no scrim over the given navigation color.
                        setWindowColors(
                            window = window,
                            statusBarColor = statusBar.toArgb(),
                            navigationBarColor = navigationBar.toArgb(),
                            isLightStatusBars = showDarkIcons,
                            isLightNavigationBars = showDarkIcons,
                            isNavigationBarContrastEnforced = false
                        )
                    } else {
                        setWindowColors(
                            window = window,
                            statusBarColor = oldStatusBarColor,
                            navigationBarColor = oldNavigationBarColor,
                            isLightStatusBars = oldIsAppearanceLightStatusBars,
                            isLightNavigationBars = oldIsAppearanceLightNavigationBars,
                            isNavigationBarContrastEnforced = oldIsNavigationBarContrastEnforced
                        )
                    }
                } catch (e: Exception) {
                    // A failed write is only logged, and collection keeps running for later
                    // lifecycle changes.
                    e.printStackTrace()
                }
            }
    }
}

private fun setWindowColors(
    window: Window,
    statusBarColor: Int,
    navigationBarColor: Int,
    isLightStatusBars: Boolean,
    isLightNavigationBars: Boolean,
    isNavigationBarContrastEnforced: Boolean
) {
    window.statusBarColor = statusBarColor
    window.navigationBarColor = navigationBarColor
    val windowInsetsController =
        WindowInsetsControllerCompat(window, window.decorView)
    windowInsetsController.isAppearanceLightStatusBars = isLightStatusBars
    windowInsetsController.isAppearanceLightNavigationBars = isLightNavigationBars
    // Below API 29 the contrast flag is skipped, while the other values are always written.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        window.isNavigationBarContrastEnforced = isNavigationBarContrastEnforced
    }
}
