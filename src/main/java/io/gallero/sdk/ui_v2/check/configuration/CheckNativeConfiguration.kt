package io.gallero.sdk.ui_v2.check.configuration

/**
 * These parameters describe the behavior of the Native Check Scanner screen.
 *
 * @property enableContinuousScanning Enables or disables continuous scanning support.
 */
public data class CheckNativeConfiguration(
    public val enableContinuousScanning: Boolean = false
)
