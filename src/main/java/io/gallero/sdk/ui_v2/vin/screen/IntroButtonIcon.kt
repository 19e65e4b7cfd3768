/*
 * Draws the help-outline icon inside the intro button, tinted with the configured button color.
 * Its own content description is empty, because IntroButtonContent sets the accessibility text on
 * the enclosing IconButton.
 */
package io.gallero.sdk.ui_v2.vin.screen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import io.gallero.sdk.ui_v2.vin.R
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration

/** Icon content composable for the intro button. */
internal class IntroButtonIcon(
    private val config: VinScannerScreenConfiguration
) {

    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_help_outline_24),
            contentDescription = "",
            tint = config.topBarOpenIntroScreenButton.color.colorOrPalette()
        )
    }
}
