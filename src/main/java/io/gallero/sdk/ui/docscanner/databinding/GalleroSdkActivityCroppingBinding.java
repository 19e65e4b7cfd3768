/*
 * Binds the cropping layout, a FrameLayout root holding an EditPolygonView, to typed fields. The
 * root is exposed twice, as rootView and as backgroundView, while polygonView is looked up by ID
 * among the root's descendants. inflate always goes through bind, so the same checks apply whether
 * the view was inflated here or elsewhere.
 */
package io.gallero.sdk.ui.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.docscanner.R;
import io.gallero.sdk.ui.view.edit.EditPolygonView;

public final class GalleroSdkActivityCroppingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final EditPolygonView polygonView;

  private GalleroSdkActivityCroppingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundView, @NonNull EditPolygonView polygonView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.polygonView = polygonView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout root, not the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityCroppingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one shared error path, which reports the
    // ID still held in id.
    missingId: {
      id = R.id.polygonView;
      EditPolygonView polygonView = ViewBindings.findChildViewById(rootView, id);
      if (polygonView == null) {
        break missingId;
      }

      // No separate lookup is done: the background is the root itself, so a root that is not a
      // FrameLayout fails with a ClassCastException.
      FrameLayout backgroundView = (FrameLayout) rootView;

      return new GalleroSdkActivityCroppingBinding((FrameLayout) rootView, backgroundView,
          polygonView);
    }
    // getResourceName gives the package:type/entry form, so a missing polygonView produces a
    // message ending in id/polygonView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
