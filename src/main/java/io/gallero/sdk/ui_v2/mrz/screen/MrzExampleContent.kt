/*
 * A composable wrapper that renders MrzExampleLayout with the mrzExampleOverlay section of the
 * screen configuration.
 */
package io.gallero.sdk.ui_v2.mrz.screen

import androidx.compose.runtime.Composable

import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration

internal class MrzExampleContent(
    private val config: MrzScannerScreenConfiguration
) {
    @Composable
    operator fun invoke() {
        MrzExampleLayout(config.mrzExampleOverlay)
    }
}
