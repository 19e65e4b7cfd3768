/*
 * Shows a captured scan bitmap filling its container inside an animated-visibility scope, and
 * draws nothing when the bitmap is null.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import android.graphics.Bitmap

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap

@Composable
internal fun AnimatedVisibilityScope.ScanPreviewImage(image: Bitmap?) {
    // A null image emits nothing, and the null contentDescription marks the image as decorative.
    image?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
