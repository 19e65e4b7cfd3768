/*
 * Binds the finder description layout, which is inflated straight into a given parent; the
 * binding's root is that parent, and bind finds the finder_description text view inside it or
 * throws, naming the missing id.
 */
package io.gallero.sdk.ui.vin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.vin.R;

/**
 * View binding of the VIN finder description, merged into the camera view's layout.
 */
public final class GalleroSdkVinScannerDescriptionViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView finderDescription;

    private GalleroSdkVinScannerDescriptionViewBinding(@NonNull View rootView, @NonNull TextView finderDescription) {
        this.rootView = rootView;
        this.finderDescription = finderDescription;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkVinScannerDescriptionViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Java callers can still pass null despite the annotation, so this fails early with a
        // clear message instead of deeper in inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so there is no separate
        // root view to keep.
        inflater.inflate(R.layout.gallero_sdk_vin_scanner_description_view, parent);
        return bind(parent);
    }

    @NonNull
    public static GalleroSdkVinScannerDescriptionViewBinding bind(@NonNull View rootView) {
        TextView finderDescription = ViewBindings.findChildViewById(rootView, R.id.finder_description);
        if (finderDescription == null) {
            String missingId = rootView.getResources().getResourceName(R.id.finder_description);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new GalleroSdkVinScannerDescriptionViewBinding(rootView, finderDescription);
    }
}
