/*
 * Binds the finder camera activity layout, whose root is a FinderDocumentScannerCameraView, and
 * exposes that one view as both the root and cameraView. inflate produces the hierarchy and
 * delegates to bind, so a caller with an already inflated view can call bind directly.
 */
package io.gallero.sdk.ui.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.docscanner.R;
import io.gallero.sdk.ui.view.camera.FinderDocumentScannerCameraView;

public final class GalleroSdkActivityFinderCameraBinding implements ViewBinding {
  @NonNull
  private final FinderDocumentScannerCameraView rootView;

  @NonNull
  public final FinderDocumentScannerCameraView cameraView;

  private GalleroSdkActivityFinderCameraBinding(
      @NonNull FinderDocumentScannerCameraView rootView,
      @NonNull FinderDocumentScannerCameraView cameraView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
  }

  @Override
  @NonNull
  public FinderDocumentScannerCameraView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityFinderCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityFinderCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the finder camera view itself. The optional addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_finder_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityFinderCameraBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView before any cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FinderDocumentScannerCameraView fails here with a ClassCastException.
    return new GalleroSdkActivityFinderCameraBinding(
        (FinderDocumentScannerCameraView) rootView, (FinderDocumentScannerCameraView) rootView);
  }
}
