/*
 * Holds a composable lambda that shows CheckIntroductionDialog open from the start, using a
 * default intro configuration with its title text replaced and an empty trailing lambda.
 */
package io.gallero.sdk.ui_v2.check.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerIntroScreenConfiguration

@Suppress("MaxLineLength", "unused")
object ComposableSingletonsIntroductionDialogKt {
    internal val lambda_1: @Composable () -> Unit = {
        val showDialog = remember { mutableStateOf(true) }
        val conf = CheckScannerIntroScreenConfiguration()
        conf.title.text = "LOOOOOOTEXT"
        CheckIntroductionDialog(showDialog, conf) {

        }
    }
}
