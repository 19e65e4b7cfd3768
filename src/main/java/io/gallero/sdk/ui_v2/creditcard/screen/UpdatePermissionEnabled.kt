/*
 * Copies the camera permission's current grant status into the view model's permissionEnabled
 * state. It ignores the scope it is given, so it can fit scope-taking callbacks.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.CoroutineScope

internal class UpdatePermissionEnabled(private val viewModel: BaseCreditCardViewModel, private val cameraPermissionState: PermissionState) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        viewModel.permissionEnabled.value = cameraPermissionState.status.isGranted
    }
}
