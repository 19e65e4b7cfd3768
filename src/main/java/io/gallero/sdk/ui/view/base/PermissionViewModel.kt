/*
 * Tracks whether the camera permission is granted and decides which permission event to send
 * through its own router. A single flag remembers whether the system prompt was already requested,
 * so the request event goes out at most once per view model, and later taps open the settings.
 */
package io.gallero.sdk.ui.view.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the camera permission state of a screen: asks for the permission the first time it is
 * missing, and sends the user to the settings once it was refused after being asked.
 */
class PermissionViewModel(
    private val checkCameraPermissionUseCase: CheckCameraPermissionUseCase
) : ViewModel(), IPermissionViewModel, Router by RouterImpl() {

    override val cameraPermissionGranted = MutableStateFlow(false)

    private var permissionRequested = false

    /**
     * Reads the permission; when it is missing and was not asked for yet, asks for it.
     */
    fun checkPermission() {
        cameraPermissionGranted.value = checkCameraPermissionUseCase.isCameraPermissionGranted()
        if (!cameraPermissionGranted.value && !permissionRequested) {
            // The flag is set before the coroutine starts, so a second check before the event is
            // delivered does not queue another request.
            permissionRequested = true
            viewModelScope.launch { navigate(PermissionEvents.RequestCameraPermission) }
        }
    }

    /**
     * The answer to the permission request arrived.
     */
    fun cameraPermissionChanged() {
        cameraPermissionGranted.value = checkCameraPermissionUseCase.isCameraPermissionGranted()
    }

    override fun onActivateCameraPermission() {
        viewModelScope.launch {
            // For example, checkPermission finds no permission and requests it; the user refuses;
            // a tap here then sends ShowCameraPermissionSetting.
            navigate(
                if (permissionRequested) PermissionEvents.ShowCameraPermissionSetting
                else PermissionEvents.RequestCameraPermission.also { permissionRequested = true }
            )
        }
    }
}
