package io.gallero.sdk.ui_v2.documentdata.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorIntroScreenConfiguration

/**
 * Holds a composable lambda that renders the introduction dialog with a long title, for checking
 * how long text is laid out.
 */
internal object ComposableSingletonsIntroductionDialogKt {

    // Shows the introduction dialog with a long title and a dismiss action that does nothing.
    internal val lambda_1: @Composable () -> Unit = {
        val showDialog = remember {
            // The state starts true, so the dialog is visible as soon as this is composed.
            mutableStateOf(true)
        }
        DocumentDataExtractorIntroductionDialog(
            showDialog, DocumentDataExtractorIntroScreenConfiguration().apply { title.text = "LOOOOOOTEXT" }
        ) {
        }
    }
}
