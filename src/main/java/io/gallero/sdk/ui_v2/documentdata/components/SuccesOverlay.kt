/*
 * Draws a full-size box filled with the overlay's background colour and, centred inside it, a
 * column holding a 68dp animated mark and an optional message, all styled from the passed
 * `ScanCompletionOverlay`. Each colour is resolved through `colorOrPalette()` and the message text
 * through `textValue()`. The `showWarning` flag only chooses which mark is composed. A preview
 * renders it from a default `DocumentDataExtractorScreenConfiguration`.
 */
package io.gallero.sdk.ui_v2.documentdata.components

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
import io.gallero.sdk.ui_v2.common.animation.AnimatedWarningMark
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration

/**
 * A full-screen overlay displaying a success or warning animation.
 *
 * @param completionOverlay configuration for the overlay, including color and message.
 * @param showWarning if `true`, displays a warning animation instead of the success animation.
 */
@Composable
public fun ScanCompletionOverlay(
    completionOverlay: ScanCompletionOverlay,
    showWarning: Boolean = false,
) {
    // The overlay is a full-screen overlay that displays an animated checkmark or warning icon,
    // with an optional message below.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(completionOverlay.overlayBackgroundColor.colorOrPalette()),
        contentAlignment = Alignment.Center
    ) {
        // The Box centres this column and the column centres each child horizontally, so the mark
        // and message stack as one centred group.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // One icon colour is used for both the indicator stroke and the circle track, while
            // the inner track is passed as transparent.
            completionOverlay.iconColor.let { iconColor ->
                if (showWarning) {
                    // Both branches pass identical size and stroke values, so toggling
                    // `showWarning` swaps the animation without shifting the layout.
                    AnimatedWarningMark(
                        modifier = Modifier.size(68.dp),
                        strokeWidth = 4.dp,
                        strokeWidthCircle = 4.dp,
                        indicatorColor = iconColor.colorOrPalette(),
                        trackColor = Color.Transparent,
                        trackColorCircle = iconColor.colorOrPalette()
                    )
                } else {
                    AnimatedCheckMark(
                        modifier = Modifier.size(68.dp),
                        strokeWidth = 4.dp,
                        strokeWidthCircle = 4.dp,
                        indicatorColor = iconColor.colorOrPalette(),
                        trackColor = Color.Transparent,
                        trackColorCircle = iconColor.colorOrPalette()
                    )
                }
            }
            // When the message is hidden, neither the spacer nor the text is composed, leaving
            // only the mark centred.
            if (completionOverlay.message.visible) {
                // Keeps a 16dp gap between the mark and the message.
                Spacer(modifier = Modifier.height(16.dp))
                // The explicit colour takes precedence over any colour in the body2 style.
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
    // With `showWarning` false, the preview shows the check mark using the default success overlay
    // settings.
    ScanCompletionOverlay(
        completionOverlay = DocumentDataExtractorScreenConfiguration().successOverlay,
        showWarning = false
    )
}
