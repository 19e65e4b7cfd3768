/*
 * Wraps an optional app handler: each refusal is first passed to the logger under the tag
 * "GalleroSDK", with status, feature and message, then forwarded unchanged.
 */
package io.gallero.sdk

import io.gallero.sap.IGalleroSDKLicenseErrorHandler
import io.gallero.sap.SdkFeature
import io.gallero.sap.SdkLicenseInfo
import io.gallero.sdk.util.log.Logger

/**
 * The handler that `GalleroSDKInitializer` gives the SapManager: it logs each refusal and passes
 * it on to the app's handler, when one was set.
 */
class SDKLicenseErrorHandlerImpl(
    private val appHandler: IGalleroSDKLicenseErrorHandler?,
    private val logger: Logger
) : IGalleroSDKLicenseErrorHandler {

    override fun handleLicenceStatusError(status: SdkLicenseInfo.Status, feature: SdkFeature, statusMessage: String) {
        logger.e("GalleroSDK", "License error ($status) for feature $feature: $statusMessage")
        // Runs after the logger call, so a refusal reaches the logger even if the app handler
        // throws.
        appHandler?.handleLicenceStatusError(status, feature, statusMessage)
    }
}
