/*
 * Writes whether the camera permission is currently granted into the view model's
 * permissionEnabled state, so that state holds the status read at each invocation.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.CoroutineScope

internal class PermissionGranted(
  private val viewModel: BaseTextPatternViewModel,
  private val cameraPermissionState: PermissionState,
) : (CoroutineScope) -> Unit {
  override fun invoke(coroutineScope: CoroutineScope) {
    viewModel.permissionEnabled.value = cameraPermissionState.status.isGranted
  }
}
