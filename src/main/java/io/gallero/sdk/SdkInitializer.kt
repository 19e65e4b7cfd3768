/*
 * Declares initialize, which returns the resulting licence state. A static getter exposes the
 * GalleroSDKInitializer object as an Initializable for Java callers.
 */
package io.gallero.sdk

import android.app.Application
import io.gallero.sap.SdkLicenseInfo

/**
 * Initialises the SDK and reports its licence state.
 */
interface SdkInitializer {
    fun initialize(application: Application): SdkLicenseInfo

    companion object {
        /** Tells whether the SDK was initialised, for views that need an initialised SDK. */
        @JvmStatic
        val implementation: Initializable
            get() = GalleroSDKInitializer
    }
}
