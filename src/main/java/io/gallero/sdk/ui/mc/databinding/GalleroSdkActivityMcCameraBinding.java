/*
 * Wraps the medical certificate camera activity layout, whose root view is the
 * MedicalCertificateCameraView itself, so getRoot and mcCameraView return one object. inflate
 * produces the view tree and hands it to bind, which casts and constructs.
 */
package io.gallero.sdk.ui.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.mc.R;
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraView;

public final class GalleroSdkActivityMcCameraBinding implements ViewBinding {
    @NonNull
    private final MedicalCertificateCameraView rootView;

    @NonNull
    public final MedicalCertificateCameraView mcCameraView;

    private GalleroSdkActivityMcCameraBinding(@NonNull MedicalCertificateCameraView rootView,
                                              @NonNull MedicalCertificateCameraView mcCameraView) {
        this.rootView = rootView;
        this.mcCameraView = mcCameraView;
    }

    @Override
    @NonNull
    public MedicalCertificateCameraView getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkActivityMcCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation: there is no parent and nothing is attached, so the caller must
        // attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleroSdkActivityMcCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only supplies layout params; attachToParent true
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.gallero_sdk_activity_mc_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleroSdkActivityMcCameraBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with ClassCastException if the layout root is not this camera view.
        MedicalCertificateCameraView mcCameraView = (MedicalCertificateCameraView) rootView;

        return new GalleroSdkActivityMcCameraBinding((MedicalCertificateCameraView) rootView, mcCameraView);
    }
}
