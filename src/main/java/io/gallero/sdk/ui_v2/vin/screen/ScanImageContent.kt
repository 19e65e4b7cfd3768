/*
 * Shows a captured scan bitmap that fills its container, as content inside an AnimatedVisibility
 * whose scope it receives. Nothing is drawn when the bitmap is null.
 */
package io.gallero.sdk.ui_v2.vin.screen

import android.graphics.Bitmap

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap

internal class ScanImageContent(
    private val image: Bitmap?
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val imgBitmap = image?.asImageBitmap()
        if (imgBitmap != null) {
            // With a null contentDescription, accessibility services treat the image as
            // decorative.
            Image(bitmap = imgBitmap, modifier = Modifier.fillMaxSize(), contentDescription = null)
        }
    }
}
