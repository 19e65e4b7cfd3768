/*
 * Holds the current licence decision as one immutable SdkLicenseInfo and answers feature checks
 * against it. The constructor and readLicenseKey read the stored key, and verify turns it into a
 * status. checkLicenseStatus consults that status and tells the error handler on every refusal.
 * Each read replaces the whole status object, so checks that start afterwards see the new result.
 */
package io.gallero.sap;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;

/**
 * Decides, per {@link SdkFeature}, whether the SDK may do licensed work.
 *
 * The key comes from the default SharedPreferences ({@code GALLERO_SDK_LICENSE_KEY}, written by
 * {@code GalleroSDKInitializer.license()}) when the manager is built. A key is valid only when it
 * is verified against the maker's signing key, which the SDK's native engine held; that engine and
 * its key are not part of this build, so no key can be verified here, and with no valid key every
 * licensed feature is refused.
 */
public class SapManager {

    /**
     * The key must be written under this exact name, or readLicenseKey finds nothing and reports
     * NotSet.
     */
    static final String LICENSE_KEY_PREFERENCE = "GALLERO_SDK_LICENSE_KEY";

    /**
     * Volatile so that a status set by readLicenseKey on one thread is seen by checks on others;
     * the object is only swapped, never changed.
     */
    private volatile SdkLicenseInfo licenseStatus;

    private IGalleroSDKLicenseErrorHandler licenceErrorHandler;

    /**
     * @param context the application context, or null before the SDK is initialised
     */
    public SapManager(Context context) {
        // Without a context no preferences can be read, so the status stays NotInitialized until
        // readLicenseKey is called with one.
        if (context == null) {
            licenseStatus = refused(SdkLicenseInfo.Status.NotInitialized,
                    "Gallero SDK is not initialized. Call GalleroSDKInitializer().initialize(application) first.");
        } else {
            readLicenseKey(context);
        }
    }

    /**
     * Verifies the key that is stored now; called again when the SDK is initialised once more, so
     * that everything holding this manager follows the new key.
     */
    public void readLicenseKey(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        licenseStatus = verify(preferences.getString(LICENSE_KEY_PREFERENCE, null));
    }

    private static SdkLicenseInfo verify(String licenseKey) {
        // A null, empty or whitespace-only key (for example "   " after trim) counts as not set,
        // and any other key gives Invalid. Both results license no features.
        if (licenseKey == null || licenseKey.trim().isEmpty()) {
            return refused(SdkLicenseInfo.Status.NotSet,
                    "No license key set. Licensed features of the Gallero SDK are disabled.");
        }
        return refused(SdkLicenseInfo.Status.Invalid,
                "The license key could not be verified. Licensed features of the Gallero SDK are disabled.");
    }

    private static SdkLicenseInfo refused(SdkLicenseInfo.Status status, String message) {
        return new SdkLicenseInfo(status, Collections.<SdkFeature>emptySet(), message);
    }

    public SdkLicenseInfo getLicenseStatus() {
        return licenseStatus;
    }

    public IGalleroSDKLicenseErrorHandler getLicenceErrorHandler() {
        return licenceErrorHandler;
    }

    public void setLicenceErrorHandler(IGalleroSDKLicenseErrorHandler licenceErrorHandler) {
        this.licenceErrorHandler = licenceErrorHandler;
    }

    /**
     * @return true when the licence allows the feature; otherwise the licence error handler is told
     * and false is returned
     */
    public boolean checkLicenseStatus(SdkFeature feature) {
        if (checkLicenseStatusSilently(feature)) {
            return true;
        }
        // The handler is read once into a local so that the null check and the call use the same
        // reference, even if setLicenceErrorHandler runs in between.
        IGalleroSDKLicenseErrorHandler handler = licenceErrorHandler;
        if (handler != null) {
            handler.handleLicenceStatusError(licenseStatus.getStatus(), feature, licenseStatus.getLicenseStatusMessage());
        }
        return false;
    }

    /**
     * Same decision as {@link #checkLicenseStatus(SdkFeature)}, without telling the handler.
     */
    public boolean checkLicenseStatusSilently(SdkFeature feature) {
        // Both conditions must hold. A status of Okay with an empty feature set still refuses
        // every feature.
        return licenseStatus.isValid() && licenseStatus.getLicensedFeatures().contains(feature);
    }
}
