/*
 * A no-argument action that asks Accompanist to launch the camera permission request each time it
 * is invoked.
 */
package io.gallero.sdk.ui_v2.check.screen

import com.google.accompanist.permissions.PermissionState

class CameraPermissionRequest(
    private val cameraPermissionState: PermissionState
) : () -> Unit {

    override fun invoke() {
        cameraPermissionState.launchPermissionRequest()
    }
}
