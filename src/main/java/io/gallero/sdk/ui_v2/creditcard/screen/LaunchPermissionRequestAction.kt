/*
 * A no-argument action that starts the camera permission request through the held accompanist
 * PermissionState each time it is called.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import com.google.accompanist.permissions.PermissionState

class LaunchPermissionRequestAction(private val cameraPermissionState: PermissionState) : () -> Unit {
    override fun invoke() {
        cameraPermissionState.launchPermissionRequest()
    }
}
