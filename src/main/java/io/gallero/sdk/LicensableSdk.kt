package io.gallero.sdk

import io.gallero.sap.SdkLicenseInfo

/**
 * An SDK entry point that can tell its licence state.
 */
interface LicensableSdk {
    /** The licence state; valid only with a verified licence key. */
    fun getLicenseInfo(): SdkLicenseInfo
}
