/*
 * Draws the circular capture button on a Canvas and reports taps, refusing them while a capture is
 * in progress.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The camera's shutter: an outer ring around an inner disc. With auto-capture on, the disc is
 * drawn as a ring, so the user sees that the camera snaps by itself; while [progress] is shown a
 * spinner turns in the ring.
 */
@Composable
fun GalleroSnapButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    autoCaptureEnabled: Boolean,
    progress: Boolean,
    colorInner: Color,
    colorOuter: Color,
    onClicked: () -> Unit,
    contentDescription: String = "",
) {
    // The circular clip keeps the ripple round; taps are ignored while disabled or while the
    // progress spinner shows.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable(enabled = enabled && !progress, role = Role.Button, onClick = onClicked)
            .semantics { this.contentDescription = contentDescription },
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val ringWidth = 4.dp.toPx()
            // A stroke is centered on its radius, so taking off half the width keeps it inside the
            // bounds: on a 64px button with 4px rings, the outer ring spans radii 28 to 32.
            drawCircle(color = colorOuter, radius = size.minDimension / 2 - ringWidth / 2, style = Stroke(ringWidth))
            // The inner shape leaves a gap of one and a half ring widths: radius 32 - 10 = 22, six
            // pixels inside the outer ring.
            val innerRadius = size.minDimension / 2 - ringWidth * 2.5f
            if (autoCaptureEnabled) {
                // In auto mode the inner ring is pulled in half a width, so its outer edge, at 22,
                // matches the edge of the filled disc.
                drawCircle(color = colorInner, radius = innerRadius - ringWidth / 2, style = Stroke(ringWidth))
            } else {
                drawCircle(color = colorInner, radius = innerRadius)
            }
        }
        if (progress) {
            CircularProgressIndicator(modifier = Modifier.fillMaxSize().padding(2.dp), color = colorOuter)
        }
    }
}
