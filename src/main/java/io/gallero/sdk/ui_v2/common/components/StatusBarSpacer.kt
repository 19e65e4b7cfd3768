/*
 * Reserves the status bar's height with an empty spacer, for screens that draw behind the system
 * bars.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Takes the height of the status bar, so that what follows starts below it.
 */
@Composable
fun StatusBarSpacer(modifier: Modifier = Modifier) {
    // The height follows the current top inset, and is zero when the status bar takes no room.
    Spacer(modifier.windowInsetsTopHeight(WindowInsets.statusBars))
}
