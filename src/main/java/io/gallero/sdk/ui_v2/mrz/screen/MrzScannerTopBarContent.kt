/*
 * Builds the MRZ scanner's top bar from the screen configuration. The back action reports a user
 * cancellation through the close callback, and an optional help button asks the view model to open
 * the intro. The help button appears only when configured visible, and its enabled state follows a
 * view model flow collected as Compose state, so it updates without further wiring.
 */
package io.gallero.sdk.ui_v2.mrz.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCommonTopBar
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.mrz.R
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration

/**
 * Keeps the configuration, close callback and view model so the bar can be drawn later by invoking
 * this object.
 */
class MrzScannerTopBarContent(
    private val config: MrzScannerScreenConfiguration,
    private val onMrzScannerClosed: (CloseReason) -> Unit,
    private val viewModel: BaseMrzViewModel
) {
    @Composable
    operator fun invoke() {
        GalleroCommonTopBar(
            modifier = Modifier,
            config = config.topBar,
            onBackClick = { onMrzScannerClosed(CanceledByUser) },
            actions = {
                if (config.topBarOpenIntroScreenButton.visible) {
                    // Resolved before the semantics block, which only receives the finished
                    // string.
                    val description = config.topBarOpenIntroScreenButton.accessibilityDescription.textValue()
                    IconButton(
                        onClick = viewModel::onIntroClicked,
                        modifier = Modifier.semantics {
                            // The label and button role sit on the IconButton itself, so screen
                            // readers announce the help action once rather than once per child.
                            contentDescription = description
                            role = Role.Button
                        },
                        enabled = viewModel.introDialogButtonEnabled.collectAsState().value
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_help_outline_24),
                            contentDescription = "",
                            tint = config.topBarOpenIntroScreenButton.color.colorOrPalette()
                        )
                    }
                }
            }
        )
    }
}
