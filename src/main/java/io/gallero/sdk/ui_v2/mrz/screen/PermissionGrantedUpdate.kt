/*
 * Each time it is invoked with a coroutine scope, this copies the camera permission's current
 * granted status into the view model's permissionEnabled state.
 */
package io.gallero.sdk.ui_v2.mrz.screen

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

import kotlinx.coroutines.CoroutineScope

internal class PermissionGrantedUpdate(
    private val viewModel: BaseMrzViewModel,
    private val cameraPermissionState: PermissionState
) : (CoroutineScope) -> Unit {
    override fun invoke(checkPermission: CoroutineScope) {
        viewModel.permissionEnabled.value = cameraPermissionState.status.isGranted
    }

}
