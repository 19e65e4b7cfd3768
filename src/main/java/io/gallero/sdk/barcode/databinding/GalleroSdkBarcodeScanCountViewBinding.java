/*
 * Binds the scan-count layout. inflate inflates the layout resource and passes its root to bind,
 * which looks up the polygon overlay and the camera container by ID. bind returns a holder of the
 * root FrameLayout and both views. A missing view ends in a NullPointerException that names its
 * ID, so the layout must contain both views and have a FrameLayout root.
 */
package io.gallero.sdk.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.barcode.R;
import io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;

/**
 * View binding for the scan-and-count layout: the camera view with the barcode overlay on top.
 */
public final class GalleroSdkBarcodeScanCountViewBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final BarcodePolygonsStaticView barcodesPolygonView;

    @NonNull public final GalleroCameraContainerView galleroCameraView;

    private GalleroSdkBarcodeScanCountViewBinding(@NonNull FrameLayout rootView,
            @NonNull BarcodePolygonsStaticView barcodesPolygonView,
            @NonNull GalleroCameraContainerView galleroCameraView) {
        this.rootView = rootView;
        this.barcodesPolygonView = barcodesPolygonView;
        this.galleroCameraView = galleroCameraView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkBarcodeScanCountViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container LayoutParams are applied to the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleroSdkBarcodeScanCountViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root and not the
        // parent; the parent still supplies LayoutParams, and addView attaches the root
        // afterwards.
        View root = inflater.inflate(R.layout.gallero_sdk_barcode_scan_count_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleroSdkBarcodeScanCountViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the view not found, so the message
        // names the first missing ID; success returns from inside the block and never reaches the
        // throw.
        missingId: {
            id = R.id.barcodesPolygonView;
            BarcodePolygonsStaticView barcodesPolygonView = ViewBindings.findChildViewById(rootView, id);
            if (barcodesPolygonView == null) {
                break missingId;
            }

            id = R.id.galleroCameraView;
            GalleroCameraContainerView galleroCameraView = ViewBindings.findChildViewById(rootView, id);
            if (galleroCameraView == null) {
                break missingId;
            }

            // The root is cast, so a layout whose root is not a FrameLayout fails here with a
            // ClassCastException.
            return new GalleroSdkBarcodeScanCountViewBinding((FrameLayout) rootView, barcodesPolygonView,
                    galleroCameraView);
        }
        // getResourceName gives the package-qualified name of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
