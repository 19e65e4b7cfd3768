package io.gallero.sap

/**
 * Told each time a licensed feature is refused, see `GalleroSDKInitializer.licenceErrorHandler()`.
 */
fun interface IGalleroSDKLicenseErrorHandler {
    /**
     * @param status why the licence does not allow the feature
     * @param feature the refused feature
     * @param statusMessage the licence status message
     */
    fun handleLicenceStatusError(status: SdkLicenseInfo.Status, feature: SdkFeature, statusMessage: String)
}
