/*
 * Immutable licence state. All fields are final and set in the constructor, the feature set is a
 * private unmodifiable copy, and validity depends on the status alone.
 */
package io.gallero.sap;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * State of the SDK licence: whether it is valid, which features it unlocks and a message that
 * says why. Read as {@code licenseStatus.isValid} and {@code getLicenseStatus().isValid()}.
 */
public final class SdkLicenseInfo {

    /** Why a licence is or is not valid. */
    public enum Status {
        /** A verified licence. */
        Okay,
        /** The SDK has not been initialised. */
        NotInitialized,
        /** No licence key was given. */
        NotSet,
        /** A key was given but could not be verified. */
        Invalid
    }

    private final Status status;
    private final Set<SdkFeature> licensedFeatures;
    private final String licenseStatusMessage;

    public SdkLicenseInfo(Status status, Set<SdkFeature> licensedFeatures, String licenseStatusMessage) {
        this.status = status;
        // EnumSet.copyOf throws IllegalArgumentException for an empty collection that is not an
        // EnumSet, so the empty case takes emptySet instead. Otherwise the copy keeps later
        // changes to the caller's set out of this object. A null set or a null element throws
        // NullPointerException.
        this.licensedFeatures = licensedFeatures.isEmpty()
                ? Collections.<SdkFeature>emptySet()
                : Collections.unmodifiableSet(EnumSet.copyOf(licensedFeatures));
        this.licenseStatusMessage = licenseStatusMessage;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * NotInitialized, NotSet and Invalid all give false.
     */
    public boolean isValid() {
        return status == Status.Okay;
    }

    public Set<SdkFeature> getLicensedFeatures() {
        return licensedFeatures;
    }

    public String getLicenseStatusMessage() {
        return licenseStatusMessage;
    }

    @Override
    public String toString() {
        return "SdkLicenseInfo(" + status + ", " + licenseStatusMessage + ")";
    }
}
