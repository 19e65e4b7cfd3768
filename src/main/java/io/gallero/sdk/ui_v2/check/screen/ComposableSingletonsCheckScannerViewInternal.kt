/*
 * Supplies one composable content lambda for a BoxWithConstraints scope that draws the animated
 * check drawable across the available width.
 */
package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import io.gallero.sdk.ui_v2.check.R

internal object ComposableSingletonsCheckScannerViewInternal {
    /**
     * Height follows from width at the 2.4126985 ratio, so a box 482 px wide gives an image about
     * 200 px tall.
     */
    internal val lambda1: @Composable (BoxWithConstraintsScope.() -> Unit) = {
        val maxHeight = constraints.maxHeight
        val modifier = Modifier
            .aspectRatio(2.4126985f)
            .fillMaxWidth()
            .clearAndSetSemantics {
        }
        val painter = androidx.compose.ui.res.painterResource(id = R.drawable.animated_check)
        androidx.compose.foundation.Image(
            painter = painter,
            contentDescription = "Check card",
            modifier = modifier
        )
    }
}
