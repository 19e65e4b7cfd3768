/*
 * Binds the MRZ finder description layout, which merges its views into an existing parent that
 * then serves as the binding root. inflate requires that parent and attaches the layout to it, and
 * bind finds the finder_description TextView among the views below the root.
 */
package io.gallero.sdk.ui.mrz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.mrz.R;

public final class GalleroSdkMrzDescriptionViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView finderDescription;

    private GalleroSdkMrzDescriptionViewBinding(@NonNull View rootView,
                                                @NonNull TextView finderDescription) {
        this.rootView = rootView;
        this.finderDescription = finderDescription;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkMrzDescriptionViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.gallero_sdk_mrz_description_view, parent);
        // The inflater has already attached the views to parent, so parent is the root that bind
        // searches.
        return bind(parent);
    }

    @NonNull
    public static GalleroSdkMrzDescriptionViewBinding bind(@NonNull View rootView) {

        TextView finderDescription = ViewBindings.findChildViewById(rootView, R.id.finder_description);
        if (finderDescription == null) {
            // getResourceName turns the numeric ID into its full name so the exception identifies
            // which view the layout lacks.
            String missingId = rootView.getResources().getResourceName(R.id.finder_description);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new GalleroSdkMrzDescriptionViewBinding((View) rootView, finderDescription);
    }
}
