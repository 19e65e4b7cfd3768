/*
 * Exposes the camera permission as an observable flag plus the action behind the enable-camera
 * button.
 */
package io.gallero.sdk.ui.view.base

import kotlinx.coroutines.flow.StateFlow

/**
 * The camera permission state that a camera view shows.
 */
interface IPermissionViewModel {
    val cameraPermissionGranted: StateFlow<Boolean>

    /** The user tapped the button that enables the camera. */
    fun onActivateCameraPermission()
}
