/*
 * Wraps the mock camera layout so callers get typed child views instead of repeated lookups. Both
 * inflate overloads end in bind, which checks that the required children exist and otherwise fails
 * with the name of the missing ID.
 */
package io.gallero.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.camera.R;

public final class GalleroMockCameraViewBinding implements ViewBinding {
    public final AppCompatTextView errorHint;
    public final ImageView imageView;
    public final FrameLayout rootView;
    /**
     * Same object as rootView, since bind passes the root FrameLayout for both.
     */
    public final FrameLayout mockCameraRoot;

    public GalleroMockCameraViewBinding(FrameLayout frameLayout, AppCompatTextView appCompatTextView, ImageView imageView, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.errorHint = appCompatTextView;
        this.imageView = imageView;
        this.mockCameraRoot = frameLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static GalleroMockCameraViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static GalleroMockCameraViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching so viewGroup's layout params still apply; attaching happens
        // below only when z is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.gallero_mock_camera_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GalleroMockCameraViewBinding bind(View view) {
        // i always holds the ID being looked up, so the exception reports the child that was
        // missing, e.g. image_view when error_hint was found.
        int i = R.id.error_hint;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                // The inflated root itself must be a FrameLayout, or this cast throws.
                FrameLayout frameLayout = (FrameLayout) view;
                return new GalleroMockCameraViewBinding(frameLayout, appCompatTextView, imageView, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
