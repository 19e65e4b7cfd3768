package io.gallero.sdk.ui_v2.common.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.keepScreenOn as composeKeepScreenOn

/**
 * Keeps the screen on while the modified content is shown, when [keepScreenOn] is set.
 * The screens pass the flag as [enabled] or as [keepScreenOn].
 */
fun Modifier.keepScreenOn(enabled: Boolean = true, keepScreenOn: Boolean = enabled): Modifier =
    if (keepScreenOn) this.composeKeepScreenOn() else this
