package io.gallero.sdk.ui_v2.barcode.configuration

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Settings of the barcode scanner screen that its host sets rather than the configuration.
 *
 * @property enableContinuousScanning Whether the screen stays open after a submit and scans on.
 */
data class BarcodeNativeConfiguration(
    val enableContinuousScanning: Boolean = false,
)

/** The native configuration that the screen's host provides. */
val localBarcodeNativeConfiguration = staticCompositionLocalOf { BarcodeNativeConfiguration() }
