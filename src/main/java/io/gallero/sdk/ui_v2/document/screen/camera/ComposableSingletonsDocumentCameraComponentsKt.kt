/*
 * Keeps one composable lambda that draws the horizontal camera bottom bar across its parent's full
 * width and height, using a default CameraBottomBar, fixed flags and empty callbacks.
 */
package io.gallero.sdk.ui_v2.document.screen.camera

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.gallero.sdk.ui_v2.document.configuration.CameraBottomBar

/**
 * Because the object holds vals, each lambda is built only once and every read returns that same
 * instance.
 */
internal object `ComposableSingletons$DocumentCameraComponentsKt` {

    // Horizontal bottom bar with the default configuration and no-op actions
    internal val lambda_1: @Composable () -> Unit = {
        CameraBottomBarHorizontal(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            CameraBottomBar(),
            true,
            false,
            false,
            true,
            true,
            true,
            true,
            {},
            {},
            {},
            {},
            {},
            1,
            null,
            true
        )
    }
}
