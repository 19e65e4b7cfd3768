/*
 * Top bar action row holding the button that opens the intro screen, shown only when the
 * configuration marks it visible. Its semantics carry the configured accessibility description.
 * Its enabled state follows the view model's introDialogButtonEnabled flow, and clicks call
 * onIntroClicked.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration

@Composable
internal fun RowScope.TopBarActions(
    config: TextPatternScannerScreenConfiguration,
    viewModel: BaseTextPatternViewModel,
) {
    if (config.topBarOpenIntroScreenButton.visible) {
        val description = config.topBarOpenIntroScreenButton.accessibilityDescription.textValue()
        IconButton(
            modifier = Modifier.semantics(
                properties = remember(description) {
                    IntroButtonSemantics(
                        description = description,
                    )
                },
            ),
            enabled = viewModel.introDialogButtonEnabled.collectAsState().value,
            onClick = IntroClickAction(viewModel),
            content = { TopBarOpenIntroIcon(config) },
        )
    }
}
