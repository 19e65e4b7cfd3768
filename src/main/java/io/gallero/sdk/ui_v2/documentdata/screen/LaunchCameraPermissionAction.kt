/*
 * A no-argument action that starts the camera permission request through the given Accompanist
 * permission state on each call.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import com.google.accompanist.permissions.PermissionState

class LaunchCameraPermissionAction(private val cameraPermissionState: PermissionState): () -> Unit {

    override fun invoke() = cameraPermissionState.launchPermissionRequest()

}
