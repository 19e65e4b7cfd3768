/*
 * Wraps the camera activity layout, whose root view is itself a DocumentScannerCameraView, and
 * exposes that one view both as the root and as cameraView. inflate builds the hierarchy and hands
 * it to bind, which only checks and casts it.
 */
package io.gallero.sdk.ui.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.docscanner.R;
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraView;

public final class GalleroSdkActivityCameraBinding implements ViewBinding {
  @NonNull
  private final DocumentScannerCameraView rootView;

  @NonNull
  public final DocumentScannerCameraView cameraView;

  private GalleroSdkActivityCameraBinding(@NonNull DocumentScannerCameraView rootView,
      @NonNull DocumentScannerCameraView cameraView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
  }

  @Override
  @NonNull
  public DocumentScannerCameraView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view rather than the parent, so bind gets the
    // camera view. Attaching is done by hand below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityCameraBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the same object. A layout root of another type raises a ClassCastException
    // here.
    return new GalleroSdkActivityCameraBinding((DocumentScannerCameraView) rootView, (DocumentScannerCameraView) rootView);
  }
}
