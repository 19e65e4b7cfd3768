/*
 * Binds the text-pattern scanner camera layout: a ConstraintLayout holding a toolbar, cancel
 * control, flash button and icon, finder overlay, camera container, word-box preview and a nested
 * permission placeholder. inflate inflates detached, attaches to the parent only on request, then
 * calls bind. bind looks up each required child by id in a fixed order. The first lookup that
 * returns null stops the search and becomes a NullPointerException naming that resource; otherwise
 * every view is handed to the constructor at once.
 */
package io.gallero.sdk.ui.textpattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.textpattern.ui.WordboxPreviewView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.camera.ZoomFinderOverlayView;
import io.gallero.sdk.ui.textpattern.R;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;

public final class GalleroSdkTextPatternScannerCameraViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the placeholder's own binding rather than a raw view, so its children are reached
   * through it.
   */
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  public final ConstraintLayout cameraRootLayout;

  public final Toolbar cameraTopToolbar;

  public final CancelView cancelView;

  public final ConstraintLayout finderBottomPlaceholder;

  public final ZoomFinderOverlayView finderOverlay;

  public final CheckableFrameLayout flashBtn;

  public final CheckableImageButton flashIcon;

  public final GalleroCameraContainerView galleroCameraView;

  public final WordboxPreviewView wordboxPreview;

  private GalleroSdkTextPatternScannerCameraViewBinding(ConstraintLayout rootView,
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView,
      ConstraintLayout cameraRootLayout, Toolbar cameraTopToolbar, CancelView cancelView,
      ConstraintLayout finderBottomPlaceholder, ZoomFinderOverlayView finderOverlay,
      CheckableFrameLayout flashBtn, CheckableImageButton flashIcon,
      GalleroCameraContainerView galleroCameraView, WordboxPreviewView wordboxPreview) {
    this.rootView = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraRootLayout = cameraRootLayout;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelView = cancelView;
    this.finderBottomPlaceholder = finderBottomPlaceholder;
    this.finderOverlay = finderOverlay;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.galleroCameraView = galleroCameraView;
    this.wordboxPreview = wordboxPreview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GalleroSdkTextPatternScannerCameraViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleroSdkTextPatternScannerCameraViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.gallero_sdk_text_pattern_scanner_camera_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleroSdkTextPatternScannerCameraViewBinding bind(View rootView) {
    // id is declared outside the block and set before every lookup, so after a break it still
    // holds the id whose view was missing; for example, if the toolbar is absent, id equals
    // R.id.camera_top_toolbar and the message names that resource.
    int id;
    // Every failed lookup breaks to the single throw after the block, and only a complete set of
    // views reaches the return inside it.
    missingId: {
      id = R.id.camera_permission_view;
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }
      // The placeholder binding is built as soon as its view is found, before the remaining
      // lookups run.
      GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

      // No lookup here: a root that is not a ConstraintLayout fails with ClassCastException
      // instead of the missing-view error.
      ConstraintLayout cameraRootLayout = (ConstraintLayout) rootView;

      id = R.id.camera_top_toolbar;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of the wrong type throws ClassCastException.
      Toolbar cameraTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopToolbar == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      CancelView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.finder_bottom_placeholder;
      ConstraintLayout finderBottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (finderBottomPlaceholder == null) {
        break missingId;
      }

      id = R.id.finder_overlay;
      ZoomFinderOverlayView finderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (finderOverlay == null) {
        break missingId;
      }

      id = R.id.flash_btn;
      CheckableFrameLayout flashBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashBtn == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      CheckableImageButton flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.gallero_camera_view;
      GalleroCameraContainerView galleroCameraView = ViewBindings.findChildViewById(rootView, id);
      if (galleroCameraView == null) {
        break missingId;
      }

      id = R.id.wordbox_preview;
      WordboxPreviewView wordboxPreview = ViewBindings.findChildViewById(rootView, id);
      if (wordboxPreview == null) {
        break missingId;
      }

      return new GalleroSdkTextPatternScannerCameraViewBinding((ConstraintLayout) rootView, binding_cameraPermissionView, cameraRootLayout, cameraTopToolbar, cancelView, finderBottomPlaceholder, finderOverlay, flashBtn, flashIcon, galleroCameraView, wordboxPreview);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
