/*
 * Shows a bitmap over the full available area, fading it in when the observed state gains a bitmap
 * and fading it out when the state becomes null.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap

internal class ImagePreviewContent(private val bitmap: State<Bitmap?>) :
    @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // Reading the state here makes this composable recompose on each change, and reading it
        // once gives the visibility flag and the image the same value.
        val currentBitmap = bitmap.value
        AnimatedVisibility(
            modifier = Modifier.fillMaxSize(),
            visible = currentBitmap != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The null check is still needed because the captured value is nullable; a null
            // description marks the image as decorative for accessibility.
            currentBitmap?.asImageBitmap()?.let { image ->
                Image(bitmap = image, contentDescription = null, modifier = Modifier.fillMaxSize())
            }
        }
    }
}
