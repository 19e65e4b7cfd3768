/*
 * Wraps the HIC camera activity layout, whose root is itself the HealthInsuranceCardCameraView, so
 * both fields point at the same view. Callers create it through inflate, which inflates the layout
 * and delegates to bind for the cast and construction.
 */
package io.gallero.sdk.ui.ehic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.ehic.R;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraView;

public final class GalleroSdkActivityHicCameraBinding implements ViewBinding {
    @NonNull
    private final HealthInsuranceCardCameraView rootView;

    @NonNull
    public final HealthInsuranceCardCameraView hicCameraView;

    private GalleroSdkActivityHicCameraBinding(@NonNull HealthInsuranceCardCameraView rootView,
                                               @NonNull HealthInsuranceCardCameraView hicCameraView) {
        this.rootView = rootView;
        this.hicCameraView = hicCameraView;
    }

    @Override
    @NonNull
    public HealthInsuranceCardCameraView getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkActivityHicCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleroSdkActivityHicCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent's layout params apply without attaching;
        // attaching is done separately below, and a true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.gallero_sdk_activity_hic_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleroSdkActivityHicCameraBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root is the camera view itself, so no ID lookup is needed; any other root
        // type fails here with ClassCastException.
        HealthInsuranceCardCameraView hicCameraView = (HealthInsuranceCardCameraView) rootView;

        return new GalleroSdkActivityHicCameraBinding((HealthInsuranceCardCameraView) rootView, hicCameraView);
    }
}
