/*
 * No-argument action that asks the given camera permission state to launch its system permission
 * request when invoked.
 */
package io.gallero.sdk.ui_v2.vin.screen

import com.google.accompanist.permissions.PermissionState

/**
 * @suppress
 */
class LaunchPermissionRequestAction(
    private val cameraPermissionState: PermissionState
) : () -> Unit {
    override fun invoke() {
        cameraPermissionState.launchPermissionRequest()
    }
}
