/*
 * When invoked, copies the camera permission's current grant status into the view model's
 * permissionEnabled state. The passed coroutine scope is accepted only to fit the callback type
 * and is ignored.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

import kotlinx.coroutines.CoroutineScope

internal class PermissionGrantedUpdater(
    private val viewModel: BaseDocumentDataExtractorViewModel,
    private val cameraPermissionState: PermissionState
): (CoroutineScope) -> Unit {

    override fun invoke(coroutineScope: CoroutineScope) {
        viewModel.permissionEnabled.value = cameraPermissionState.status.isGranted
    }

}
