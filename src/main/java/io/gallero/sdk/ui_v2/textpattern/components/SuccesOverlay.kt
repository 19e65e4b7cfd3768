/*
 * Shows a full-screen overlay painted with the configured background color, with an animated check
 * mark centered on it and an optional message below. Every color and the message text come from
 * the ScanCompletionOverlay configuration passed in, resolved through colorOrPalette and
 * textValue. The preview feeds it the successOverlay of a default screen configuration.
 */
package io.gallero.sdk.ui_v2.textpattern.components

import androidx.compose.foundation.background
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
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration

/**
 * This composable displays a success overlay on the screen.
 *
 * @param completionOverlay The state to hold the success overlay configuration updates.
 */
@Composable
fun ScanCompletionOverlay(completionOverlay: ScanCompletionOverlay) {
    // Filling the whole screen lets the background cover everything beneath the overlay, and
    // centering puts the column in the middle.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(completionOverlay.overlayBackgroundColor.colorOrPalette()),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Brings iconColor and message into scope so the calls below can use them unqualified.
            with(completionOverlay) {
                // The icon color is passed twice, with a transparent color between;
                // AnimatedCheckMark's parameter order gives each one its role.
                AnimatedCheckMark(
                    Modifier.size(68.dp),
                    4.dp, 4.dp,
                    iconColor.colorOrPalette(),
                    Color.Transparent, iconColor.colorOrPalette()
                )

                // When the message is hidden, neither the spacer nor the text is added, so the
                // check mark stays centered alone.
                if (message.visible) {
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = message.text.textValue(),
                        color = message.color.colorOrPalette(),
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun SuccessOverlayPreview() {
    // A default-constructed configuration is enough, so the preview needs no other setup.
    val configuration = TextPatternScannerScreenConfiguration()

    ScanCompletionOverlay(completionOverlay = configuration.successOverlay)
}
