/*
 * Inflates or wraps a layout whose root is itself the text-pattern camera view, and exposes that
 * one view both as the root and as a named field. The one-argument inflate delegates with no
 * parent, the three-argument one inflates detached and attaches by hand if asked, and bind does
 * the final cast.
 */
package io.gallero.sdk.ui.textpattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import io.gallero.sdk.ui.textpattern.R;
import io.gallero.sdk.ui.view.textpattern.TextPatternCameraView;

public final class GalleroSdkActivityTextPatternScannerCameraBinding implements ViewBinding {
  private final TextPatternCameraView rootView;

  public final TextPatternCameraView textPatternScannerCameraView;

  private GalleroSdkActivityTextPatternScannerCameraBinding(TextPatternCameraView rootView,
      TextPatternCameraView textPatternScannerCameraView) {
    this.rootView = rootView;
    this.textPatternScannerCameraView = textPatternScannerCameraView;
  }

  @Override
  public TextPatternCameraView getRoot() {
    return rootView;
  }

  public static GalleroSdkActivityTextPatternScannerCameraBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleroSdkActivityTextPatternScannerCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, so bind receives
    // the camera view itself.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_text_pattern_scanner_camera, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleroSdkActivityTextPatternScannerCameraBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the field and the root are the same object; a root of any
    // other type fails here with ClassCastException.
    TextPatternCameraView textPatternScannerCameraView = (TextPatternCameraView) rootView;

    return new GalleroSdkActivityTextPatternScannerCameraBinding((TextPatternCameraView) rootView, textPatternScannerCameraView);
  }
}
