/*
 * Adds the intro-screen button to a row of top bar actions, but only when the configuration marks
 * it visible. The button takes its accessibility text from the configuration and its enabled state
 * from the view model's flow, and it passes clicks to the view model.
 */
package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.common.utils.textValue

@Composable
internal fun RowScope.IntroButtonContent(
    config: CheckScannerScreenConfiguration,
    viewModel: BaseCheckScannerViewModel,
) {
    if (config.topBarOpenIntroScreenButton.visible) {
        val description =
            config.topBarOpenIntroScreenButton.accessibilityDescription.textValue()
        // Keying remember on the description reuses one ButtonSemanticsBlock until the text
        // changes, so recompositions do not build a new semantics lambda.
        val modifier = Modifier.semantics(
            mergeDescendants = false,
            properties = remember(description) { ButtonSemanticsBlock(description) }
        )

        // Collect the enabled state from the ViewModel
        val enabled by viewModel.introDialogButtonEnabled.collectAsState()

        IconButton(
            onClick = IntroClickAction(viewModel),
            modifier = modifier,
            enabled = enabled,
            content = { HelpIconContent(config) }
        )
    }
}
