/*
 * Enumerates the lock choices offered to camera screens.
 */
package io.gallero.sdk.ui.view.base.configuration

/**
 * Orientation a camera screen is locked to; NONE follows the device.
 */
enum class CameraOrientationMode {
    NONE,
    PORTRAIT,
    LANDSCAPE
}
