/*
 * Previews the VIN introduction dialog shown open, with its open flag kept in remembered state, a
 * default configuration with a replaced title, and an empty callback.
 */
package io.gallero.sdk.ui_v2.vin.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import io.gallero.sdk.ui_v2.vin.configuration.VinScannerIntroScreenConfiguration

/**
 * Sample content showing the introduction dialog opened, with a placeholder title text.
 */
internal val introductionDialogPreviewContent: @Composable () -> Unit = {
    val openDialogCustom = remember { mutableStateOf(true) }
    val configuration = VinScannerIntroScreenConfiguration().apply {
        // Only the title text differs from the defaults; apply sets it on the new configuration.
        this.title.text = "LOOOOOOTEXT"
    }
    VinIntroductionDialog(
        openDialogCustom,
        configuration,
        {}
    )
}
