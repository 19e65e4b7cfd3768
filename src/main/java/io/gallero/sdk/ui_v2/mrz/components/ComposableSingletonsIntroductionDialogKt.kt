package io.gallero.sdk.ui_v2.mrz.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerIntroScreenConfiguration

/** Shows the [MrzIntroductionDialog] with the default intro screen configuration. */
internal val lambda1: @Composable () -> Unit = {
    val showDialog = remember { mutableStateOf(true) }

    MrzIntroductionDialog(
        showDialog,
        MrzScannerIntroScreenConfiguration(),
        {}
    )
}
