/*
 * Builds the extractor's top bar. Back navigation closes the screen with a user-cancel reason, and
 * an optional help icon asks the view model to open the intro. The icon appears only when the
 * configuration marks it visible. Its enabled state is collected from the view model, so the
 * button recomposes whenever that value changes.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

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
import io.gallero.sdk.ui_v2.documentdataextractor.R
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration

internal class TopBarContent(
    private val config: DocumentDataExtractorScreenConfiguration,
    private val onDocumentDataExtractorClosed: (CloseReason) -> Unit,
    private val viewModel: BaseDocumentDataExtractorViewModel
) {

    @Composable
    operator fun invoke() {
        // The back action never calls the view model; it passes CanceledByUser straight to the
        // callback supplied by the caller.
        GalleroCommonTopBar(
            modifier = Modifier,
            config = config.topBar,
            onBackClick = {
                onDocumentDataExtractorClosed(CanceledByUser)
            },
            actions = {
                if (config.topBarOpenIntroScreenButton.visible) {
                    // The description is resolved before the semantics block, so that block only
                    // assigns a ready string.
                    val dialogAccessibilityDescription =
                        config.topBarOpenIntroScreenButton.accessibilityDescription.textValue()
                    // While introDialogButtonEnabled holds false, the button ignores clicks and
                    // onIntroClicked is not called. The semantics give the button its
                    // accessibility label and the button role.
                    IconButton(
                        modifier = Modifier.semantics {
                            contentDescription = dialogAccessibilityDescription
                            role = Role.Button
                        },
                        onClick = viewModel::onIntroClicked,
                        enabled = viewModel.introDialogButtonEnabled.collectAsState().value
                    ) {
                        // The icon's description is empty, so labelling is left to the enclosing
                        // button's semantics.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_help_outline_24),
                            contentDescription = "",
                            tint = config.topBarOpenIntroScreenButton.color.colorOrPalette()
                        )
                    }
                }
            }
        )
    }
}
