/*
 * Draws a full-screen scan completion overlay: a centered column holding an animated check mark
 * and, when the configured message is visible, a line of text below it. Every color comes from the
 * passed ScanCompletionOverlay through colorOrPalette, and the message string comes through
 * textValue. A preview renders it with the success overlay of a default
 * MrzScannerScreenConfiguration.
 */
package io.gallero.sdk.ui_v2.mrz.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.common.ScanCompletionOverlay
import io.gallero.sdk.ui_v2.common.animation.AnimatedCheckMark
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration

@Composable
fun ScanCompletionOverlay(completionOverlay: ScanCompletionOverlay) {
    // The box fills the screen with overlayBackgroundColor and centers its single column both
    // horizontally and vertically.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(completionOverlay.overlayBackgroundColor.colorOrPalette()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The check mark is 68 dp, and the icon color is passed twice with a transparent color
            // between the two uses.
            AnimatedCheckMark(
                Modifier.size(68.dp),
                4.dp,
                4.dp,
                completionOverlay.iconColor.colorOrPalette(),
                Color.Transparent,
                completionOverlay.iconColor.colorOrPalette(),
            )
            // When message.visible is false, both the spacer and the text are skipped, so only the
            // check mark shows.
            if (completionOverlay.message.visible) {
                Spacer(Modifier.height(16.dp))
                Text(
                    text = completionOverlay.message.text.textValue(),
                    color = completionOverlay.message.color.colorOrPalette(),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

@Preview
@Composable
private fun SuccessOverlayPreview() {
    // The preview shows the success overlay taken from a default configuration.
    ScanCompletionOverlay(MrzScannerScreenConfiguration().successOverlay)
}
