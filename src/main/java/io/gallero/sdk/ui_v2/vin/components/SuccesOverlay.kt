/*
 * Draws a full-screen scan-completion overlay whose colors and message come from a
 * ScanCompletionOverlay configuration. It shows a centered column with an animated check mark
 * above an optional text message. The preview renders it with the default success overlay from
 * VinScannerScreenConfiguration.
 */
package io.gallero.sdk.ui_v2.vin.components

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
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration

@Composable
fun ScanCompletionOverlay(completionOverlay: ScanCompletionOverlay) {
    // The box fills the screen and paints the overlay background color, covering whatever lies
    // beneath, and centers its column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(completionOverlay.overlayBackgroundColor.colorOrPalette()),
        contentAlignment = Alignment.Center
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The check mark is 68 dp square and gets the icon color for two of its color
            // arguments, with transparent between them.
            AnimatedCheckMark(
                modifier = Modifier.size(68.dp),
                4.dp,
                4.dp,
                completionOverlay.iconColor.colorOrPalette(),
                Color.Transparent,
                completionOverlay.iconColor.colorOrPalette()
            )
            // The spacer sits inside this check, so a hidden message also removes the 16 dp gap
            // under the check mark.
            if (completionOverlay.message.visible) {
                Spacer(Modifier.height(16.dp))
                Text(
                    text = completionOverlay.message.text.textValue(),
                    color = completionOverlay.message.color.colorOrPalette(),
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

@Preview
@Composable
private fun SuccessOverlayPreview() {
    // The preview uses a default-constructed configuration, so it shows the default success
    // overlay.
    ScanCompletionOverlay(completionOverlay = VinScannerScreenConfiguration().successOverlay)
}
