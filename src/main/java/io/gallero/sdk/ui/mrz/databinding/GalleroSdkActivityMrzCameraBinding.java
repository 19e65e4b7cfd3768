/*
 * Wraps the MRZ camera activity layout, whose single root view is the MRZCameraView, exposed both
 * through getRoot and mrzCameraView. Both inflate overloads end in bind, which casts the root and
 * builds the binding.
 */
package io.gallero.sdk.ui.mrz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.mrz.R;
import io.gallero.sdk.ui.view.mrz.MRZCameraView;

public final class GalleroSdkActivityMrzCameraBinding implements ViewBinding {
    @NonNull
    private final MRZCameraView rootView;

    @NonNull
    public final MRZCameraView mrzCameraView;

    private GalleroSdkActivityMrzCameraBinding(@NonNull MRZCameraView rootView,
                                               @NonNull MRZCameraView mrzCameraView) {
        this.rootView = rootView;
        this.mrzCameraView = mrzCameraView;
    }

    @Override
    @NonNull
    public MRZCameraView getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkActivityMrzCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleroSdkActivityMrzCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets parent provide layout params; the addView that follows
        // attaches only when asked and needs a non-null parent then.
        View root = inflater.inflate(R.layout.gallero_sdk_activity_mrz_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleroSdkActivityMrzCameraBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop a null argument at runtime, so null is rejected
        // explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        MRZCameraView mrzCameraView = (MRZCameraView) rootView;

        return new GalleroSdkActivityMrzCameraBinding((MRZCameraView) rootView, mrzCameraView);
    }
}
