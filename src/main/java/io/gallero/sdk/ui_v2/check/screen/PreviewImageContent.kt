/*
 * Draws a bitmap that fills the available space with no content description, and draws nothing
 * when the bitmap is null; the receiver means it only runs inside AnimatedVisibility content.
 */
package io.gallero.sdk.ui_v2.check.screen

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap

@Composable
internal fun AnimatedVisibilityScope.PreviewImageContent(
    image: Bitmap?
) {
    image?.asImageBitmap()?.let {
        Image(
            bitmap = it,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
