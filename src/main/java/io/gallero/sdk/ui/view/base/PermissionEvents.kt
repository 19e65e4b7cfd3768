package io.gallero.sdk.ui.view.base

import io.gallero.sdk.ui.utils.Event

/**
 * Navigation events of the camera permission.
 */
sealed class PermissionEvents : Event {
    /** Ask the user for the camera permission. */
    object RequestCameraPermission : PermissionEvents()

    /** The permission was refused for good: open the app's settings. */
    object ShowCameraPermissionSetting : PermissionEvents()
}
