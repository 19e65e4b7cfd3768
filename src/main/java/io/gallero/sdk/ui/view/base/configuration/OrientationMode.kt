/*
 * Offers the same three choices as CameraOrientationMode, kept as a separate type.
 */
package io.gallero.sdk.ui.view.base.configuration

/**
 * Orientation a screen is locked to; NONE follows the device.
 */
enum class OrientationMode {
    NONE,
    PORTRAIT,
    LANDSCAPE
}
