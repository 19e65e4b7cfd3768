/*
 * Inflates the document scanner layout, then finds its finder overlay and polygon child views by
 * resource ID and keeps them with the root in final fields. Both inflate overloads inflate without
 * attaching, add the root to the parent themselves when asked, and pass it to bind. bind stops at
 * the first view it cannot find and throws a NullPointerException that names that view's ID.
 */
package io.gallero.sdk.docscanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.docscanning.R;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;

/**
 * View binding for the document scanner layout, whose root view is itself the camera container, so
 * rootView and galleroCameraView are the same object.
 */
public final class GalleroSdkDocumentScannerViewBinding implements ViewBinding {
    @NonNull public final GalleroCameraContainerView rootView;

    @NonNull public final FinderOverlayView finderOverlay;

    @NonNull public final PolygonView polygonView;

    @NonNull public final GalleroCameraContainerView galleroCameraView;

    public GalleroSdkDocumentScannerViewBinding(@NonNull GalleroCameraContainerView rootView,
            @NonNull FinderOverlayView finderOverlay, @NonNull PolygonView polygonView,
            @NonNull GalleroCameraContainerView galleroCameraView) {
        this.rootView = rootView;
        this.finderOverlay = finderOverlay;
        this.polygonView = polygonView;
        this.galleroCameraView = galleroCameraView;
    }

    @Override
    @NonNull
    public GalleroCameraContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkDocumentScannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleroSdkDocumentScannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself rather than the
        // parent, which is the view bind needs; attaching is done by hand just below.
        View root = inflater.inflate(R.layout.gallero_sdk_document_scanner_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; the one-argument inflate
            // passes null with false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleroSdkDocumentScannerViewBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break, it still holds the ID of the view
        // that was not found.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below; the block
        // ends in a return only when every lookup succeeds.
        missingId: {
            id = R.id.finder_overlay;
            FinderOverlayView finderOverlay = ViewBindings.findChildViewById(rootView, id);
            if (finderOverlay == null) {
                break missingId;
            }

            // This lookup runs only after the overlay was found, so if both views are missing the
            // error names finder_overlay.
            id = R.id.polygonView;
            PolygonView polygonView = ViewBindings.findChildViewById(rootView, id);
            if (polygonView == null) {
                break missingId;
            }

            // The root is cast rather than looked up by ID, so binding a view that is not a
            // GalleroCameraContainerView throws ClassCastException.
            GalleroCameraContainerView galleroCameraView = (GalleroCameraContainerView) rootView;

            return new GalleroSdkDocumentScannerViewBinding((GalleroCameraContainerView) rootView, finderOverlay,
                    polygonView, galleroCameraView);
        }
        // For example, if the polygon view is absent, id still holds R.id.polygonView and the
        // message is "Missing required view with ID: " followed by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
