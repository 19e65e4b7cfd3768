/*
 * Builds the scanner's top bar from configuration. The back action reports a user cancel through
 * the close callback. A help button is added only when configured visible, and it forwards clicks
 * to the view model. That button's enabled flag is collected from the view model, so the bar
 * recomposes whenever the flag changes.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import io.gallero.sdk.ui_v2.creditcard.R
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration

/**
 * Top bar of the credit card scanner with a cancel button and an optional intro screen button.
 */
internal class CreditCardTopBarContent(
    private val config: CreditCardScannerScreenConfiguration,
    private val onCreditCardScannerClosed: (CloseReason) -> Unit,
    private val viewModel: BaseCreditCardViewModel
) {
    @Composable
    operator fun invoke() {
        // Keyed on the callback so the click lambda is rebuilt only when a different close
        // callback is passed, always reporting CanceledByUser.
        val leftButtonClicked = remember(onCreditCardScannerClosed) { { onCreditCardScannerClosed(CanceledByUser) } }
        GalleroCommonTopBar(
            modifier = Modifier,
            config = config.topBar,
            onBackClick = leftButtonClicked,
            actions = {
                if (config.topBarOpenIntroScreenButton.visible) {
                    // The label is resolved during composition and then captured by the semantics
                    // block below.
                    val contentDescription = config.topBarOpenIntroScreenButton.accessibilityDescription.textValue()
                    // Gives the button the configured accessibility label and a Button role.
                    val modifier = Modifier.semantics {
                        this.contentDescription = contentDescription
                        role = Role.Button
                    }
                    // Collecting the state flow enables or disables the button as the view model
                    // updates it.
                    val nativeButtonEnabled by viewModel.introDialogButtonEnabled.collectAsState()
                    IconButton(
                        onClick = viewModel::onIntroClicked,
                        modifier = modifier,
                        enabled = nativeButtonEnabled
                    ) {
                        // The icon is tinted with the color set for this button in the
                        // configuration.
                        Icon(
                            painter = painterResource(R.drawable.ic_help_outline_24),
                            contentDescription = "",
                            tint = config.topBarOpenIntroScreenButton.color.colorOrPalette(),
                        )
                    }
                }
            }
        )
    }
}
