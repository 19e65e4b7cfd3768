/*
 * Shows a full-screen image of the bitmap held in a Compose State, fading it in when the state
 * gains a bitmap and out when it becomes null. Reading the state's value during composition makes
 * the overlay recompose whenever the state changes.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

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

internal class CreditCardImageOverlay(
    private val bitmap: State<Bitmap?>
) {
    @Composable
    operator fun invoke() {
        // The bitmap is read once here and handed to the animated content as is.
        val image = bitmap.value
        // Visibility depends only on whether a bitmap is present, so a new non-null bitmap swaps
        // the image without replaying the fade.
        AnimatedVisibility(
            modifier = Modifier.fillMaxSize(),
            visible = image != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The safe calls skip drawing entirely whenever the captured bitmap is null.
            image?.asImageBitmap()?.let {
                Image(
                    modifier = Modifier.fillMaxSize(),
                    bitmap = it,
                    contentDescription = null,
                )
            }
        }
    }
}
