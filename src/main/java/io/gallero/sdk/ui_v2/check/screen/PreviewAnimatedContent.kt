/*
 * Fades in a full-size preview image when the bitmap state holds a value, and fades it out when
 * the state turns null.
 */
package io.gallero.sdk.ui_v2.check.screen

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@Composable
internal fun PreviewAnimatedContent(
    bitmap: State<Bitmap?>
) {
    // The state is read once, so the visibility check and the drawn content use the same bitmap in
    // this composition.
    val bitmapValue = bitmap.value
    AnimatedVisibility(
        visible = bitmapValue != null,
        modifier = Modifier.Companion.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut(),
        content = { PreviewImageContent(bitmapValue) }
    )
}
