/*
 * Draws a full-screen completion overlay: a centred column with an animated mark and, optionally,
 * a message below it, all coloured from a ScanCompletionOverlay configuration. The caller chooses
 * the warning mark or the check mark through showWarning. The preview renders the default success
 * overlay of the check scanner configuration.
 */
package io.gallero.sdk.ui_v2.check.components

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

import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.common.ScanCompletionOverlay
import io.gallero.sdk.ui_v2.common.animation.AnimatedCheckMark
import io.gallero.sdk.ui_v2.common.animation.AnimatedWarningMark
import io.gallero.sdk.ui_v2.common.utils.textValue

@Composable
fun ScanCompletionOverlay(
    completionOverlay: ScanCompletionOverlay,
    showWarning: Boolean = false
) {
    // The with scope lets overlayBackgroundColor, iconColor and message below resolve against
    // completionOverlay without qualification.
    with (completionOverlay) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(overlayBackgroundColor.colorOrPalette()),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Inside this scope each bare colorOrPalette() call resolves against iconColor, so
                // the circle, cross, check mark and border all take the icon colour.
                with (iconColor) {

                    // Both marks use the same 68 dp size and 4 dp strokes, so toggling showWarning
                    // changes only the shape, not the space the mark takes.
                    val markSize = 68.dp
                    val strokeSize = 4.dp

                    // showWarning defaults to false, so callers that omit it get the check mark.
                    if (showWarning) {
                        AnimatedWarningMark(
                            modifier = Modifier.size(markSize),
                            circleStrokeWidth = strokeSize,
                            crossStrokeWidth = strokeSize,
                            circleStrokeColor = colorOrPalette(),
                            circleFillColor = Color.Transparent,
                            crossColor = colorOrPalette()
                        )
                    } else {
                        AnimatedCheckMark(
                            modifier = Modifier.size(markSize),
                            circleStrokeWidth = strokeSize,
                            checkmarkStrokeWidth = strokeSize,
                            checkmarkColor = colorOrPalette(),
                            backgroundColor = Color.Transparent,
                            borderColor = colorOrPalette(),
                        )
                    }
                }

                // When the message is hidden, the spacer is skipped as well, leaving only the mark
                // centred with no extra gap below it.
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
    // Relies on the default showWarning = false, so the preview shows the check mark.
    ScanCompletionOverlay(CheckScannerScreenConfiguration().successOverlay)
}
