/*
 * Draws the help-outline icon for the intro button, tinted with the color configured for that
 * button; the enclosing IntroButtonContent sets the description and button role.
 */
package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.gallero.sdk.ui_v2.check.R
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration

@Composable
internal fun HelpIconContent(
    config: CheckScannerScreenConfiguration
) {
    Icon(
        painter = painterResource(R.drawable.ic_help_outline_24),
        contentDescription = "",
        tint = config.topBarOpenIntroScreenButton.color.colorOrPalette()
    )
}
