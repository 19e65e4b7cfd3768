/*
 * Takes the camera's place while the camera permission is missing. It resolves its aliases to a
 * configuration, a top padding and two callbacks. It then lays out a close button at the top start
 * and a centred column of icon, title, explanation and request button, emitting each part only
 * when its configuration marks it visible. Without a request callback, the button launches the
 * system request for Manifest.permission.CAMERA through Accompanist's permission state.
 */
package io.gallero.sdk.ui_v2.common.components

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.R
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * Shown in place of the camera while the camera permission is not granted: the camera icon, the
 * title and explanation of the [config], its button that asks for the permission
 * ([onRequestPermission], by default the system request) and its close button ([onClose]).
 *
 * @param topPadding Room left above the content (for a top bar).
 *
 * The screens name the parameters in several ways; each group below is one parameter:
 * [config] = [permissionAlertConfiguration]; [topPadding] = [topBarHeight], [closeIconPadding];
 * [onClose] = [onCloseClick] (given as a trailing lambda).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GalleroCameraPermissionView(
    modifier: Modifier = Modifier,
    config: CameraPermissionScreen? = null,
    topPadding: Dp? = null,
    onClose: (() -> Unit)? = null,
    permissionAlertConfiguration: CameraPermissionScreen? = null,
    topBarHeight: Dp? = null,
    closeIconPadding: Dp? = null,
    onRequestPermission: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
) {
    // A missing configuration falls back to a default CameraPermissionScreen.
    val configuration = config ?: permissionAlertConfiguration ?: CameraPermissionScreen()
    val top = topPadding ?: topBarHeight ?: closeIconPadding ?: 0.dp
    // Created on every composition, though it is used only when no onRequestPermission is given.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // A given callback replaces the system request entirely.
    val requestPermission = onRequestPermission ?: { permissionState.launchPermissionRequest() }
    // With no close callback, the close button does nothing when tapped.
    val close = onClose ?: onCloseClick ?: {}
    val typography = LocalGalleroTheme.current.typography

    // The top padding sits inside the background, so the colour also fills the room kept for the
    // top bar.
    Box(modifier = modifier.background(configuration.background.colorOrPalette()).padding(top = top)) {
        // The close button is placed at the top start, 8 dp in, and is drawn before the column, so
        // the column lies over it where they meet.
        if (configuration.closeButton.visible) {
            GalleroButton(
                modifier = Modifier.align(Alignment.TopStart).padding(8.dp),
                config = configuration.closeButton,
                onClick = close,
            )
        }
        // Items are 16 dp apart. Hidden items are never emitted, so they leave no gap.
        Column(
            modifier = Modifier.align(Alignment.Center).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Shows the camera toggle drawable at 32 dp on a 64 dp circle. A null
            // contentDescription marks it as decorative for accessibility.
            if (configuration.icon.visible) {
                Box(
                    modifier = Modifier.size(64.dp).background(configuration.iconBackground.colorOrPalette(), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_camera_module_toggle),
                        contentDescription = null,
                        tint = configuration.icon.color.colorOrPalette(),
                        modifier = Modifier.size(32.dp)
                    )
                }
            }
            // Pairs each text with its style (h3 for the title, body1 for the explanation) and
            // drops hidden ones, so both go through one Text call.
            listOf(configuration.enableCameraTitle to typography.h3, configuration.enableCameraExplanation to typography.body1)
                .filter { (text, _) -> text.visible }
                .forEach { (text, style) ->
                    Text(
                        text = text.textValue(),
                        color = text.color.colorOrPalette(),
                        style = style.withShadow(text),
                        textAlign = TextAlign.Center,
                    )
                }
            // The request button runs either the given callback or the system permission request.
            if (configuration.enableCameraButton.visible) {
                GalleroButton(config = configuration.enableCameraButton, onClick = requestPermission)
            }
        }
    }
}
