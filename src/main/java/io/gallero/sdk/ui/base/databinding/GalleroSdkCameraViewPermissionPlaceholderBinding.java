/*
 * View binding for the camera permission placeholder layout. inflate builds the layout and passes
 * its root to bind. bind looks up each required child by id and either returns a binding holding
 * all of them or throws, naming the first id it could not find.
 */
package io.gallero.sdk.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.base.R;

/**
 * Binding for the placeholder that covers a camera view while the camera permission is missing;
 * the root is the view included as camera_permission_view.
 */
public final class GalleroSdkCameraViewPermissionPlaceholderBinding implements ViewBinding {
  /**
   * The same object as cameraPermissionView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cameraPermissionDescription;

  @NonNull
  public final ImageView cameraPermissionIcon;

  @NonNull
  public final FrameLayout cameraPermissionView;

  @NonNull
  public final Button enableCameraBtn;

  /**
   * Only bind creates instances, after every lookup has succeeded, so no field is null.
   */
  private GalleroSdkCameraViewPermissionPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cameraPermissionDescription, @NonNull ImageView cameraPermissionIcon,
      @NonNull FrameLayout cameraPermissionView, @NonNull Button enableCameraBtn) {
    this.rootView = rootView;
    this.cameraPermissionDescription = cameraPermissionDescription;
    this.cameraPermissionIcon = cameraPermissionIcon;
    this.cameraPermissionView = cameraPermissionView;
    this.enableCameraBtn = enableCameraBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent is only there to supply layout params, and attaching
    // is done next by hand, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.gallero_sdk_camera_view_permission_placeholder, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still naming the missing view, which
    // skips the return.
    missingId: {
      id = R.id.camera_permission_description;
      TextView cameraPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionDescription == null) {
        break missingId;
      }

      id = R.id.camera_permission_icon;
      ImageView cameraPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionIcon == null) {
        break missingId;
      }

      // The root is not looked up: it is the placeholder frame itself, and a root of another type
      // makes the cast throw ClassCastException.
      FrameLayout cameraPermissionView = (FrameLayout) rootView;

      id = R.id.enable_camera_btn;
      Button enableCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableCameraBtn == null) {
        break missingId;
      }

      return new GalleroSdkCameraViewPermissionPlaceholderBinding((FrameLayout) rootView,
          cameraPermissionDescription, cameraPermissionIcon, cameraPermissionView, enableCameraBtn);
    }
    // The readable resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
