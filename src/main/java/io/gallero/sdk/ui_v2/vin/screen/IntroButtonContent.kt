/*
 * Renders the top-bar button that opens the intro screen, but only when the configuration marks it
 * visible. The view model's introDialogButtonEnabled flow decides whether the button is enabled,
 * IntroClickAction forwards taps to the view model, and IntroButtonSemantics and IntroButtonIcon
 * supply the accessibility text and the icon.
 */
package io.gallero.sdk.ui_v2.vin.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration

/** Content composable for the intro button row scope. Renders an [IconButton] when visible. */
internal class IntroButtonContent(
    private val config: VinScannerScreenConfiguration,
    private val viewModel: BaseVinViewModel
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        if (config.topBarOpenIntroScreenButton.visible) {
            val accessibilityDescription =
                config.topBarOpenIntroScreenButton.accessibilityDescription.textValue()
            // Collecting the flow recomposes the button each time the view model changes whether
            // the intro can be opened.
            val introDialogButtonEnabled by viewModel.introDialogButtonEnabled.collectAsState()

            IconButton(
                onClick = IntroClickAction(viewModel),
                modifier = Modifier.semantics(
                    properties = remember(accessibilityDescription) {
                        // The semantics object is remembered per description, so it is rebuilt
                        // only when the resolved text changes.
                        IntroButtonSemantics(accessibilityDescription)
                    }
                ),
                enabled = introDialogButtonEnabled,
                content = { IntroButtonIcon(config)() }
            )
        }
    }
}
