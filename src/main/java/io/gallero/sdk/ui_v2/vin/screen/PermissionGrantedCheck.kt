/*
 * Each call copies the camera permission's current granted status into the view model's
 * permissionEnabled value; its (CoroutineScope) -> Unit shape matches
 * CheckPermissionSuspendAdapter's receiver.
 */
package io.gallero.sdk.ui_v2.vin.screen

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.CoroutineScope

/**
 * @suppress
 */
internal class PermissionGrantedCheck(
    private val viewModel: BaseVinViewModel,
    private val cameraPermissionState: PermissionState
) : (CoroutineScope) -> Unit {
    override fun invoke(coroutineScope: CoroutineScope) {
        viewModel.permissionEnabled.value = cameraPermissionState.status.isGranted
    }
}
