package nl.bratero.mobile.components.chat.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit

/**
 * Fixed to ANDROID in this source set, unlike Platform.current, which the theme can override.
 */
internal val platform: Platform
    get() = Platform.ANDROID

// Android keeps the top bar title size unchanged.
@Composable
internal fun scaleTopBarTitle(value: TextUnit): TextUnit {
    return value
}
