/*
 * Holds typed references to every view of the document scanner camera layout: the scanner preview,
 * the top and bottom toolbars with their toggles, icons and labels, the hint, progress and fade
 * views, and the shutter. inflate creates the layout's view tree and hands its root to bind. bind
 * looks each required view up by id in a fixed order and constructs the binding only when every
 * lookup succeeds. A missing view ends bind early with a NullPointerException naming that view's
 * resource, so no field of a built binding is null.
 */
package io.gallero.sdk.ui.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.docscanner.R;
import io.gallero.sdk.document.ui.DocumentScannerView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.utils.FadeAnimationView;
import io.gallero.sdk.ui.utils.ShutterButton;

/**
 * Binding for the document scanner camera view: the scanner preview, the top toggles, the hint, the bottom bar and the shutter.
 */
public final class GalleroSdkCameraViewBinding implements ViewBinding {
  /**
   * The layout root. bind casts the given view to RelativeLayout, and both getRoot and
   * cameraRootLayout return this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each toggle here (auto-snap, flash and multi-page) is a CheckableFrameLayout container. Its
   * icon and label are separate fields, found by their own ids rather than reached through the
   * container.
   */
  @NonNull
  public final CheckableFrameLayout autoSnapBtn;

  @NonNull
  public final CheckableImageButton automaticIcon;

  @NonNull
  public final TextView automaticText;

  @NonNull
  public final LinearLayout cameraBottomToolbar;

  /**
   * A nested binding over the permission placeholder rather than a bare view, built in bind from
   * the child found under camera_permission_view.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * The same object as rootView, kept as a named field; bind assigns it without any lookup.
   */
  @NonNull
  public final RelativeLayout cameraRootLayout;

  @NonNull
  public final LinearLayout cameraTopToolbar;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final DocumentScannerView documentScannerView;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  @NonNull
  public final CheckableImageButton flashIcon;

  @NonNull
  public final TextView flashTextView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final CheckableFrameLayout multiPageBtn;

  @NonNull
  public final CheckableImageButton multiPageIcon;

  @NonNull
  public final TextView multiPageText;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ShutterButton shutterBtn;

  @NonNull
  public final FrameLayout shutterBtnContainer;

  private GalleroSdkCameraViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckableFrameLayout autoSnapBtn,
      @NonNull CheckableImageButton automaticIcon,
      @NonNull TextView automaticText,
      @NonNull LinearLayout cameraBottomToolbar,
      @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView,
      @NonNull RelativeLayout cameraRootLayout,
      @NonNull LinearLayout cameraTopToolbar,
      @NonNull Button cancelBtn,
      @NonNull DocumentScannerView documentScannerView,
      @NonNull FadeAnimationView fadeAnimationView,
      @NonNull CheckableFrameLayout flashBtn,
      @NonNull CheckableImageButton flashIcon,
      @NonNull TextView flashTextView,
      @NonNull TextView hint,
      @NonNull CheckableFrameLayout multiPageBtn,
      @NonNull CheckableImageButton multiPageIcon,
      @NonNull TextView multiPageText,
      @NonNull ProgressBar progressView,
      @NonNull Button saveBtn,
      @NonNull ShutterButton shutterBtn,
      @NonNull FrameLayout shutterBtnContainer) {
    this.rootView = rootView;
    this.autoSnapBtn = autoSnapBtn;
    this.automaticIcon = automaticIcon;
    this.automaticText = automaticText;
    this.cameraBottomToolbar = cameraBottomToolbar;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraRootLayout = cameraRootLayout;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelBtn = cancelBtn;
    this.documentScannerView = documentScannerView;
    this.fadeAnimationView = fadeAnimationView;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.flashTextView = flashTextView;
    this.hint = hint;
    this.multiPageBtn = multiPageBtn;
    this.multiPageIcon = multiPageIcon;
    this.multiPageText = multiPageText;
    this.progressView = progressView;
    this.saveBtn = saveBtn;
    this.shutterBtn = shutterBtn;
    this.shutterBtnContainer = shutterBtnContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached and the root's layout params from the
    // XML are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. When
    // attachToParent is true the view is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkCameraViewBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so on an early break it holds the id of the view that
    // was not found.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below, skipping the
    // remaining lookups and the return.
    missingId: {
      id = R.id.autoSnapBtn;
      // findChildViewById searches the views beneath rootView, so every one of these ids must be
      // inside the inflated layout.
      CheckableFrameLayout autoSnapBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoSnapBtn == null) {
        break missingId;
      }

      id = R.id.automatic_icon;
      CheckableImageButton automaticIcon = ViewBindings.findChildViewById(rootView, id);
      if (automaticIcon == null) {
        break missingId;
      }

      id = R.id.automatic_text;
      TextView automaticText = ViewBindings.findChildViewById(rootView, id);
      if (automaticText == null) {
        break missingId;
      }

      id = R.id.camera_bottom_toolbar;
      LinearLayout cameraBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraBottomToolbar == null) {
        break missingId;
      }

      id = R.id.camera_permission_view;
      View cameraPermissionViewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionViewView == null) {
        break missingId;
      }
      // The wrapping happens before the next lookups, so the placeholder binding is built even if
      // a later view turns out to be missing and bind then throws.
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);

      // The root layout needs no lookup because the root itself is used. The cast throws
      // ClassCastException if the root is not a RelativeLayout, before any later lookup runs.
      RelativeLayout cameraRootLayout = (RelativeLayout) rootView;

      id = R.id.cameraTopToolbar;
      LinearLayout cameraTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopToolbar == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.document_scanner_view;
      DocumentScannerView documentScannerView = ViewBindings.findChildViewById(rootView, id);
      if (documentScannerView == null) {
        break missingId;
      }

      id = R.id.fade_animation_view;
      FadeAnimationView fadeAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (fadeAnimationView == null) {
        break missingId;
      }

      id = R.id.flashBtn;
      CheckableFrameLayout flashBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashBtn == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      CheckableImageButton flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.flash_text_view;
      TextView flashTextView = ViewBindings.findChildViewById(rootView, id);
      if (flashTextView == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.multiPageBtn;
      CheckableFrameLayout multiPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiPageBtn == null) {
        break missingId;
      }

      id = R.id.multi_page_icon;
      CheckableImageButton multiPageIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiPageIcon == null) {
        break missingId;
      }

      id = R.id.multi_page_text;
      TextView multiPageText = ViewBindings.findChildViewById(rootView, id);
      if (multiPageText == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.shutterBtn;
      ShutterButton shutterBtn = ViewBindings.findChildViewById(rootView, id);
      if (shutterBtn == null) {
        break missingId;
      }

      // The container is checked last. If both it and saveBtn are missing, saveBtn is the one
      // named in the exception, because its check runs first.
      id = R.id.shutterBtnContainer;
      FrameLayout shutterBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (shutterBtnContainer == null) {
        break missingId;
      }
      // Reached only after all twenty lookups succeed; rootView is in effect passed twice, as the
      // root and again as cameraRootLayout.
      return new GalleroSdkCameraViewBinding((RelativeLayout) rootView, autoSnapBtn, automaticIcon, automaticText, cameraBottomToolbar, cameraPermissionView, cameraRootLayout, cameraTopToolbar, cancelBtn, documentScannerView, fadeAnimationView, flashBtn, flashIcon, flashTextView, hint, multiPageBtn, multiPageIcon, multiPageText, progressView, saveBtn, shutterBtn, shutterBtnContainer);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message names
    // the resource rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
