/*
 * Inflates the cheque camera layout and wraps its root view. Its top view is itself the
 * CheckCameraView, so no child lookup is done. Both inflate forms lead to bind, which checks for
 * null and casts. That means one code path produces every binding, whether the layout is inflated
 * here or already exists.
 */
package io.gallero.sdk.ui.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.check.R;
import io.gallero.sdk.ui.view.check.CheckCameraView;

/**
 * Binding whose root and checkCameraView are the same CheckCameraView instance.
 */
public final class GalleroSdkActivityCheckCameraBinding implements ViewBinding {
    @NonNull
    private final CheckCameraView rootView;

    @NonNull
    public final CheckCameraView checkCameraView;

    private GalleroSdkActivityCheckCameraBinding(@NonNull CheckCameraView rootView,
                                               @NonNull CheckCameraView checkCameraView) {
        this.rootView = rootView;
        this.checkCameraView = checkCameraView;
    }

    @Override
    @NonNull
    public CheckCameraView getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkActivityCheckCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have nothing to resolve against, so the
        // caller must give it layout params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleroSdkActivityCheckCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here; attaching happens through addView, so the
        // view is never added twice.
        View root = inflater.inflate(R.layout.gallero_sdk_activity_check_camera, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleroSdkActivityCheckCameraBinding bind(@NonNull View rootView) {
        // This runtime check still matters despite the annotation, because callers that ignore
        // nullness annotations can pass null. They get an explicit NullPointerException with the
        // name rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast directly because the layout's top view is the cheque camera view; a
        // mismatched layout throws a ClassCastException.
        CheckCameraView checkCameraView = (CheckCameraView) rootView;

        // Both fields hold the same object, so getRoot() and checkCameraView always refer to one
        // view.
        return new GalleroSdkActivityCheckCameraBinding((CheckCameraView) rootView, checkCameraView);
    }
}
