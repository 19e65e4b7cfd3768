/*
 * Draws the help-outline icon for the intro button, tinted with the configured button colour.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import io.gallero.sdk.ui_v2.textpattern.R
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration

@Composable
internal fun TopBarOpenIntroIcon(
    config: TextPatternScannerScreenConfiguration,
) {
    Icon(
        painter = painterResource(id = R.drawable.ic_help_outline_24),
        contentDescription = "",
        tint = config.topBarOpenIntroScreenButton.color.colorOrPalette(),
    )
}
