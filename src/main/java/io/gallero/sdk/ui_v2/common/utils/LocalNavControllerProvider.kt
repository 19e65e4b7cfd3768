/*
 * Hands pages the host's NavController; reading it with no provider fails at once with an error.
 */
package io.gallero.sdk.ui_v2.common.utils

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController

/**
 * The navigation controller of the screen's host, for the pages that follow its destinations.
 */
val LocalNavControllerProvider = staticCompositionLocalOf<NavController> {
    error("No NavController provided")
}
