/*
 * Composes the text-pattern introduction dialog from a default configuration whose title text is
 * replaced by a fixed string, with the dialog open at start.
 */
package io.gallero.sdk.ui_v2.textpattern.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerIntroScreenConfiguration

internal val `lambda-1`: @Composable () -> Unit =  {
            val openDialog = remember {
                mutableStateOf(true)
            }
            val introScreenConfiguration: TextPatternScannerIntroScreenConfiguration = TextPatternScannerIntroScreenConfiguration()
            introScreenConfiguration.title.text = "LOOOOOOTEXT"
            TextPatternIntroductionDialog(
                showIntroDialog = openDialog,
                config = introScreenConfiguration,
                onIntroDialogDismiss = {

                }
            )
        }
