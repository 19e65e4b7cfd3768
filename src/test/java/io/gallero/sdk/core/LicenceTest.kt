/*
 * Sets up the licence manager the way the initializer does and checks how it refuses features.
 * With no key the status is NotSet, an unverifiable key gives Invalid, and a manager built with a
 * null context is NotInitialized; in every case each feature is refused.
 * checkLicenseStatusSilently refuses without calling the error handler, while checkLicenseStatus
 * reports each refusal once. The report goes to a handler set directly, or through
 * SDKLicenseErrorHandlerImpl to the app's handler when there is one.
 */
package io.gallero.sdk.core

import android.preference.PreferenceManager
import io.gallero.sap.IGalleroSDKLicenseErrorHandler
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sap.SdkLicenseInfo
import io.gallero.sdk.SDKLicenseErrorHandlerImpl
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.util.log.StubLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The licence as GalleroSDKInitializer sets it up: the key in the default preferences
 * ("GALLERO_SDK_LICENSE_KEY"), then SapSingleton.initializeSapManager(application).
 */
@RunWith(RobolectricTestRunner::class)
class LicenceTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * commit() writes synchronously, so the key is in the preferences before initializeSapManager
     * runs. A null key removes the entry instead of storing one.
     */
    private fun initializeWithKey(key: String?): SapManager {
        PreferenceManager.getDefaultSharedPreferences(app).edit().apply {
            if (key == null) remove("GALLERO_SDK_LICENSE_KEY") else putString("GALLERO_SDK_LICENSE_KEY", key)
        }.commit()
        SapSingleton.initializeSapManager(app)
        return SapSingleton.getInstance()
    }

    private class CountingHandler : IGalleroSDKLicenseErrorHandler {
        val refused = mutableListOf<SdkFeature>()
        override fun handleLicenceStatusError(status: SdkLicenseInfo.Status, feature: SdkFeature, statusMessage: String) {
            refused += feature
        }
    }

    @Test
    fun withoutKeyEveryFeatureIsRefusedAndEachRefusalIsReportedOnce() {
        val sapManager = initializeWithKey(null)
        // Initialisation keeps the application itself as the singleton's context.
        assertSame(app, SapSingleton.getContext())
        assertEquals(SdkLicenseInfo.Status.NotSet, sapManager.licenseStatus.status)
        assertFalse(sapManager.licenseStatus.isValid)

        val handler = CountingHandler()
        sapManager.licenceErrorHandler = handler
        SdkFeature.values().forEach {
            assertFalse(sapManager.checkLicenseStatusSilently(it))
        }
        // The silent pass refuses every feature without a single call to the handler.
        assertEquals(emptyList<SdkFeature>(), handler.refused)
        SdkFeature.values().forEach {
            assertFalse(sapManager.checkLicenseStatus(it))
        }
        // The reporting pass records every feature exactly once, in the enum's declaration order.
        assertEquals(SdkFeature.values().toList(), handler.refused)
    }

    @Test
    fun anUnverifiableKeyIsInvalidAndRefusesToo() {
        val sapManager = initializeWithKey("any-key-at-all")
        assertEquals(SdkLicenseInfo.Status.Invalid, sapManager.licenseStatus.status)
        assertFalse(sapManager.licenseStatus.isValid)
        assertFalse(sapManager.checkLicenseStatus(SdkFeature.Barcode))
        assertFalse(sapManager.checkLicenseStatus(SdkFeature.OCR))
    }

    @Test
    fun beforeInitialisationTheManagerRefuses() {
        // A manager built with a null context is NotInitialized and refuses like the others.
        val sapManager = SapManager(null)
        assertEquals(SdkLicenseInfo.Status.NotInitialized, sapManager.licenseStatus.status)
        assertFalse(sapManager.checkLicenseStatus(SdkFeature.EdgeDetection))
    }

    @Test
    fun theInitializersHandlerPassesEachRefusalToTheAppsHandler() {
        val sapManager = initializeWithKey(null)
        val appHandler = CountingHandler()
        sapManager.licenceErrorHandler = SDKLicenseErrorHandlerImpl(appHandler, StubLogger())
        assertFalse(sapManager.checkLicenseStatus(SdkFeature.PDFCreation))
        assertEquals(listOf(SdkFeature.PDFCreation), appHandler.refused)

        sapManager.licenceErrorHandler = SDKLicenseErrorHandlerImpl(null, StubLogger())
        // With no app handler the refusal is still returned as false and nothing is thrown.
        assertFalse(sapManager.checkLicenseStatus(SdkFeature.PDFCreation))
    }
}
