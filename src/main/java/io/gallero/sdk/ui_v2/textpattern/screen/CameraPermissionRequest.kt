/*
 * Wraps the camera permission state as a no-argument callback that launches the permission request
 * when invoked.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import com.google.accompanist.permissions.PermissionState

internal class CameraPermissionRequest(
  private val cameraPermissionState: PermissionState,
) : () -> Unit {
  override fun invoke() {
    cameraPermissionState.launchPermissionRequest()
  }
}
