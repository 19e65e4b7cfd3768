/*
 * Ties the views of the medical certificate camera layout to typed fields for the screen code that
 * drives the camera, finder, flash and hint. The ids come from two resource classes: the
 * permission placeholder and the cancel button use the base UI module's, and the rest use this
 * module's. Both inflate overloads end in bind, which looks up every required view in a fixed
 * order and throws on the first missing one, naming its resource. The permission placeholder
 * becomes a nested binding over its own container.
 */
package io.gallero.sdk.ui.mc.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.utils.FadeAnimationView;
import android.view.View;

/**
 * View binding of gallero_sdk_mc_camera_view, the layout of the medical certificate camera view; its root is cameraRootLayout.
 */
public final class GalleroSdkMcCameraViewBinding implements ViewBinding {
  /**
   * The same object as cameraRootLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  @NonNull
  public final FrameLayout cameraTopToolbar;

  /**
   * A plain Button, looked up by an id from the base module's resources.
   */
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  @NonNull
  public final CheckableImageButton flashIcon;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  @NonNull
  public final FinderOverlayView finderOverlay;

  @NonNull
  public final ConstraintLayout cameraRootLayout;

  @NonNull
  public final ImageView innerFinder;

  @NonNull
  public final FrameLayout finderCenterPlaceholder;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  private GalleroSdkMcCameraViewBinding(@NonNull ConstraintLayout rootView, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, @NonNull FrameLayout cameraTopToolbar, @NonNull Button cancelBtn, @NonNull CheckableFrameLayout flashBtn, @NonNull CheckableImageButton flashIcon, @NonNull GalleroCameraContainerView galleroCameraView, @NonNull FinderOverlayView finderOverlay, @NonNull ConstraintLayout cameraRootLayout, @NonNull ImageView innerFinder, @NonNull FrameLayout finderCenterPlaceholder, @NonNull TextView hint, @NonNull ProgressBar progressView, @NonNull FadeAnimationView fadeAnimationView) {
    this.rootView = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelBtn = cancelBtn;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.galleroCameraView = galleroCameraView;
    this.finderOverlay = finderOverlay;
    this.cameraRootLayout = cameraRootLayout;
    this.innerFinder = innerFinder;
    this.finderCenterPlaceholder = finderCenterPlaceholder;
    this.hint = hint;
    this.progressView = progressView;
    this.fadeAnimationView = fadeAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new root, not the parent, comes back and is bound. A non-null
    // parent still provides its layout parameters.
    View root = inflater.inflate(io.gallero.sdk.ui.mc.R.layout.gallero_sdk_mc_camera_view, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view, and the
    // later views are not searched.
    missingId: {
      id = io.gallero.sdk.ui.base.R.id.camera_permission_view;
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // The nested binding runs its own bind over the placeholder's children and throws the same
      // exception if one is missing.
      GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

      id = io.gallero.sdk.ui.mc.R.id.cameraTopToolbar;
      FrameLayout cameraTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopToolbar == null) {
        break missingId;
      }

      // The cancel button's id comes from the base module's resources, like the placeholder's.
      id = io.gallero.sdk.ui.base.R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mc.R.id.flashBtn;
      CheckableFrameLayout flashBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashBtn == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mc.R.id.flash_icon;
      CheckableImageButton flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mc.R.id.gallero_camera_view;
      GalleroCameraContainerView galleroCameraView = ViewBindings.findChildViewById(rootView, id);
      if (galleroCameraView == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mc.R.id.finder_overlay;
      FinderOverlayView finderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (finderOverlay == null) {
        break missingId;
      }

      // The root itself is the camera root layout: it is cast, not looked up. A root of another
      // type therefore throws ClassCastException here, after the lookups above have passed.
      ConstraintLayout cameraRootLayout = (ConstraintLayout) rootView;

      id = io.gallero.sdk.ui.mc.R.id.innerFinder;
      // The generic lookup casts at this assignment. A view of another type under innerFinder
      // throws ClassCastException instead of the missing-view exception.
      ImageView innerFinder = ViewBindings.findChildViewById(rootView, id);
      if (innerFinder == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mc.R.id.finder_center_placeholder;
      FrameLayout finderCenterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (finderCenterPlaceholder == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mc.R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mc.R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = io.gallero.sdk.ui.mc.R.id.fade_animation_view;
      FadeAnimationView fadeAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (fadeAnimationView == null) {
        break missingId;
      }

      return new GalleroSdkMcCameraViewBinding((ConstraintLayout) rootView, binding_cameraPermissionView, cameraTopToolbar, cancelBtn, flashBtn, flashIcon, galleroCameraView, finderOverlay, cameraRootLayout, innerFinder, finderCenterPlaceholder, hint, progressView, fadeAnimationView);
    }
    // Reached only by a break; the full resource name of the id that failed goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
