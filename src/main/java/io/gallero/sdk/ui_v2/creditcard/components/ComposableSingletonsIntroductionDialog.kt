/*
 * Holds a composable lambda that renders the credit card introduction dialog from a default intro
 * configuration whose title text is overridden.
 */
package io.gallero.sdk.ui_v2.creditcard.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerIntroScreenConfiguration

internal val introductionDialogLambda: @Composable () -> Unit = {
    val state = remember { mutableStateOf(true) }
    CreditCardIntroductionDialog(
        state,
        CreditCardScannerIntroScreenConfiguration().apply {
            title.text = "LOOOOOOTEXT"
        },
        fun() {
        }
    )
}
