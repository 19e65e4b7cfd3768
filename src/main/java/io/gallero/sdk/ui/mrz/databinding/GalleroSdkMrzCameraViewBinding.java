/*
 * Ties the views of the MRZ camera layout to typed fields for the screen code that runs the
 * camera, flash and cancel controls. Both inflate overloads end in bind, which looks up each
 * required view under the root in a fixed order and throws on the first missing one, naming its
 * resource, so a built binding holds every view. The placeholder id comes from the base module's
 * resources, and the others from this module.
 */
package io.gallero.sdk.ui.mrz.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;
import android.view.View;

/**
 * View binding of cameraRootLayout, the root of the MRZ camera view's layout.
 */
public final class GalleroSdkMrzCameraViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  @NonNull
  public final FrameLayout cameraTopToolbar;

  @NonNull
  public final CancelView cancelView;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  @NonNull
  public final CheckableImageButton flashIcon;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  @NonNull
  public final FinderOverlayView finderOverlay;

  private GalleroSdkMrzCameraViewBinding(@NonNull ConstraintLayout rootView, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, @NonNull FrameLayout cameraTopToolbar, @NonNull CancelView cancelView, @NonNull CheckableFrameLayout flashBtn, @NonNull CheckableImageButton flashIcon, @NonNull GalleroCameraContainerView galleroCameraView, @NonNull FinderOverlayView finderOverlay) {
    this.rootView = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelView = cancelView;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.galleroCameraView = galleroCameraView;
    this.finderOverlay = finderOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkMrzCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkMrzCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the new root, and a non-null parent only supplies
    // layout parameters. When attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(io.gallero.sdk.ui.mrz.R.layout.gallero_sdk_mrz_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkMrzCameraViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it holds the first view not found.
    missingId: {
      id = io.gallero.sdk.ui.base.R.id.camera_permission_view;
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // The nested binding checks the placeholder's own children with its own bind.
      GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

      id = io.gallero.sdk.ui.mrz.R.id.cameraTopToolbar;
      FrameLayout cameraTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopToolbar == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mrz.R.id.cancelView;
      CancelView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mrz.R.id.flashBtn;
      CheckableFrameLayout flashBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashBtn == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mrz.R.id.flash_icon;
      CheckableImageButton flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mrz.R.id.gallero_camera_view;
      // The generic lookup casts at this assignment, so a view of another type under this id
      // throws ClassCastException.
      GalleroCameraContainerView galleroCameraView = ViewBindings.findChildViewById(rootView, id);
      if (galleroCameraView == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mrz.R.id.finder_overlay;
      FinderOverlayView finderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (finderOverlay == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root of another type throws
      // ClassCastException even when every view is present.
      return new GalleroSdkMrzCameraViewBinding((ConstraintLayout) rootView, binding_cameraPermissionView, cameraTopToolbar, cancelView, flashBtn, flashIcon, galleroCameraView, finderOverlay);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
