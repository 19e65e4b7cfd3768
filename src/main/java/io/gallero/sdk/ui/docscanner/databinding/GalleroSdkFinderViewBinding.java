/*
 * Ties the views of the finder document scanner layout to typed fields, so screen code can reach
 * them without repeated lookups. Both inflate overloads end in bind, and bind can also wrap a view
 * tree that was inflated elsewhere. bind looks up every required view under the root in a fixed
 * order and stops at the first absent one, throwing an exception that names it, so a built binding
 * always holds all of its views. The camera permission placeholder is itself a nested binding,
 * built from its own container view.
 */
package io.gallero.sdk.ui.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import io.gallero.sdk.ui.view.widget.CancelView;

/**
 * Binding for the finder document scanner camera view: the scanner preview with its finder, the top bar, the hint and the shutter.
 */
public final class GalleroSdkFinderViewBinding implements ViewBinding {
  /**
   * The same object as cameraRootLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the placeholder's own views; its container is found by the camera_permission_view id.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  @NonNull
  public final RelativeLayout cameraRootLayout;

  @NonNull
  public final LinearLayout cameraTopToolbar;

  @NonNull
  public final CancelView cancel;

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
  public final ProgressBar progressView;

  @NonNull
  public final ShutterButton shutterBtn;

  @NonNull
  public final FrameLayout shutterBtnContainer;

  private GalleroSdkFinderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView,
      @NonNull RelativeLayout cameraRootLayout,
      @NonNull LinearLayout cameraTopToolbar,
      @NonNull CancelView cancel,
      @NonNull DocumentScannerView documentScannerView,
      @NonNull FadeAnimationView fadeAnimationView,
      @NonNull CheckableFrameLayout flashBtn,
      @NonNull CheckableImageButton flashIcon,
      @NonNull TextView flashTextView,
      @NonNull TextView hint,
      @NonNull ProgressBar progressView,
      @NonNull ShutterButton shutterBtn,
      @NonNull FrameLayout shutterBtnContainer) {
    this.rootView = rootView;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraRootLayout = cameraRootLayout;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancel = cancel;
    this.documentScannerView = documentScannerView;
    this.fadeAnimationView = fadeAnimationView;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.flashTextView = flashTextView;
    this.hint = hint;
    this.progressView = progressView;
    this.shutterBtn = shutterBtn;
    this.shutterBtnContainer = shutterBtnContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkFinderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from one and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkFinderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. A non-null parent still supplies the
    // root's layout parameters, and the call returns the new root rather than the parent, so the
    // root is what gets bound; attaching happens separately below.
    View root = inflater.inflate(R.layout.gallero_sdk_finder_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkFinderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup. A break out of this block therefore leaves
    // id holding the first view that was not found, and the views after it are not looked up at
    // all.
    missingId: {
      id = R.id.camera_permission_view;
      View cameraPermissionViewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionViewView == null) {
        break missingId;
      }
      // The nested binding runs its own bind over the placeholder's children and throws in the
      // same way if one of them is missing.
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);

      // There is no lookup here: the root itself is the camera root layout. A root that is not a
      // RelativeLayout therefore fails with a ClassCastException rather than the missing-view
      // exception.
      RelativeLayout cameraRootLayout = (RelativeLayout) rootView;

      id = R.id.cameraTopToolbar;
      // findChildViewById is generic, so the cast to the field's type happens at this assignment.
      // A view with this id but of another type fails with a ClassCastException.
      LinearLayout cameraTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopToolbar == null) {
        break missingId;
      }

      id = R.id.cancel;
      CancelView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.shutterBtn;
      ShutterButton shutterBtn = ViewBindings.findChildViewById(rootView, id);
      if (shutterBtn == null) {
        break missingId;
      }

      id = R.id.shutterBtnContainer;
      FrameLayout shutterBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (shutterBtnContainer == null) {
        break missingId;
      }
      return new GalleroSdkFinderViewBinding((RelativeLayout) rootView, cameraPermissionView, cameraRootLayout, cameraTopToolbar, cancel, documentScannerView, fadeAnimationView, flashBtn, flashIcon, flashTextView, hint, progressView, shutterBtn, shutterBtnContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
