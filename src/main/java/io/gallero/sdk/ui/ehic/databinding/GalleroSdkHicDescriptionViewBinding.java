/*
 * Binds the HIC finder description layout, which is inflated straight into a caller-supplied
 * parent so the parent itself becomes the binding root. inflate adds the layout's views to the
 * parent, then bind looks up the finder_description TextView inside it.
 */
package io.gallero.sdk.ui.ehic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.ehic.R;

public final class GalleroSdkHicDescriptionViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView finderDescription;

    private GalleroSdkHicDescriptionViewBinding(@NonNull View rootView,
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
    public static GalleroSdkHicDescriptionViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent and no attach flag, the inflated views are attached to parent,
        // which is why bind receives parent rather than a separate layout root.
        inflater.inflate(R.layout.gallero_sdk_hic_description_view, parent);
        return bind(parent);
    }

    @NonNull
    public static GalleroSdkHicDescriptionViewBinding bind(@NonNull View rootView) {

        TextView finderDescription = ViewBindings.findChildViewById(rootView, R.id.finder_description);
        // A layout lacking finder_description fails fast, with the view's full resource name in
        // the exception message.
        if (finderDescription == null) {
            String missingId = rootView.getResources().getResourceName(R.id.finder_description);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new GalleroSdkHicDescriptionViewBinding((View) rootView, finderDescription);
    }
}
