/*
 * Fades a full-size preview image in when the observed bitmap becomes non-null and out when it
 * becomes null. The bitmap lives in state owned elsewhere, so each change triggers recomposition
 * here.
 */
package io.gallero.sdk.ui_v2.mrz.screen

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

class MrzPreviewImageVisibility(
    private val bitmap: State<Bitmap?>
) {
    @Composable
    operator fun invoke() {
        // Reading the state once keeps the visibility flag and the drawn image tied to the same
        // bitmap, and registers this composable to recompose on change.
        val value = bitmap.value
        AnimatedVisibility(
            visible = value != null,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
            content = {
                value?.asImageBitmap()?.let {
                    // A null content description marks the preview as decorative for accessibility
                    // services.
                    Image(
                        bitmap = it,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        )
    }

}
