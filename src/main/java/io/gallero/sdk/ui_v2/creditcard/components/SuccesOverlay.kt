/*
 * Draws the full-screen overlay for a finished scan: a box filled with the configured background
 * colour centres a column holding an animated icon and an optional message. The showWarning flag
 * picks a warning mark over a check mark, and both are drawn at the same size and line settings. A
 * private preview renders the overlay with the success overlay of a default scanner screen
 * configuration.
 */
package io.gallero.sdk.ui_v2.creditcard.components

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
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.common.ScanCompletionOverlay
import io.gallero.sdk.ui_v2.common.animation.AnimatedCheckMark
import io.gallero.sdk.ui_v2.common.animation.AnimatedWarningMark
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration

/**
 * Every colour passes through colorOrPalette() before use; with showWarning left at false the
 * check mark is shown.
 */
@Composable
internal fun ScanCompletionOverlay(
    completionOverlay: ScanCompletionOverlay,
    showWarning: Boolean = false,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = completionOverlay.overlayBackgroundColor.colorOrPalette()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Binding iconColor once gives both branches the same colour for the mark and its
            // circle, while the transparent background lets the overlay colour show behind the
            // icon.
            completionOverlay.iconColor.let { iconColor ->
                if (showWarning) {
                    AnimatedWarningMark(
                        modifier = Modifier.size(68.dp),
                        lineWidth = 4.dp,
                        lineSpace = 4.dp,
                        checkColor = iconColor.colorOrPalette(),
                        backgroundColor = Color.Transparent,
                        circleColor = iconColor.colorOrPalette()
                    )
                } else {
                    AnimatedCheckMark(
                        modifier = Modifier.size(68.dp),
                        lineWidth = 4.dp,
                        lineSpace = 4.dp,
                        checkColor = iconColor.colorOrPalette(),
                        backgroundColor = Color.Transparent,
                        circleColor = iconColor.colorOrPalette()
                    )
                }
            }
            // The spacer sits inside this check, so a hidden message also removes the 16dp gap and
            // leaves the icon alone.
            if (completionOverlay.message.visible) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = completionOverlay.message.text.textValue(),
                    color = completionOverlay.message.color.colorOrPalette(),
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

/**
 * showWarning keeps its default of false here, so the preview shows the check mark.
 */
@Composable
private fun SuccessOverlayPreview() {
    ScanCompletionOverlay(
        completionOverlay = CreditCardScannerScreenConfiguration().successOverlay,
    )
}
