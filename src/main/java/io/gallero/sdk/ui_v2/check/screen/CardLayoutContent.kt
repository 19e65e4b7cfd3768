/*
 * Shows the check example layout only while the view model's showCardLayout flow holds true,
 * recomposing on each change.
 */
package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

internal class CardLayoutContent(
    private val viewModel: BaseCheckScannerViewModel,
) {

    @Composable
    operator fun invoke() {
        if (viewModel.showCardLayout.collectAsState().value) {
            CheckExampleLayout()
        }
    }
}
