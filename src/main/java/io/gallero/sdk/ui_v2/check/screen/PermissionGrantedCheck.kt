/*
 * A callback that copies the current camera grant status into the view model's permissionEnabled
 * state and ignores its coroutine scope argument.
 */
package io.gallero.sdk.ui_v2.check.screen

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.CoroutineScope

internal class PermissionGrantedCheck(
    private val viewModel: BaseCheckScannerViewModel,
    private val cameraPermissionState: PermissionState
) : (CoroutineScope) -> Unit {

    override fun invoke(it: CoroutineScope) {
        viewModel.permissionEnabled.value = cameraPermissionState.status.isGranted
    }

}
