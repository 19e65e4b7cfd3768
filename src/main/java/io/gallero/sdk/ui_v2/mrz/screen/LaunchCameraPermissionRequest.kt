/*
 * Wraps an Accompanist permission state so that invoking it launches the camera permission
 * request.
 */
package io.gallero.sdk.ui_v2.mrz.screen

import com.google.accompanist.permissions.PermissionState

class LaunchCameraPermissionRequest(private val cameraPermissionState: PermissionState) :
    () -> Unit {
    override fun invoke() {
        cameraPermissionState.launchPermissionRequest()
    }
}
