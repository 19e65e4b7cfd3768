/*
 * Lists target platforms; current reads LocalSelectedPlatform, so it works only inside
 * composition.
 */
package nl.bratero.mobile.components.chat.ui.util

import androidx.compose.runtime.Composable
import nl.bratero.mobile.components.chat.theme.shared.LocalSelectedPlatform

enum class Platform {
    IOS,
    ANDROID,
    ;

    companion object {
        val current: Platform
            @Composable
            get() = LocalSelectedPlatform.current
    }
}
