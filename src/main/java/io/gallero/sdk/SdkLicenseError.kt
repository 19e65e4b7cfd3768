package io.gallero.sdk

/**
 * Error handed to frame result handlers when a licensed feature is refused.
 *
 * @param message the licence status message
 */
data class SdkLicenseError(val message: String)
