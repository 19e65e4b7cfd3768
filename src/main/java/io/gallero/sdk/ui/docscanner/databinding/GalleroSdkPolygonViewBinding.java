/*
 * Ties the views of the cropping layout to typed fields for the screen code that drives them. Both
 * inflate overloads end in bind, which can also wrap an already inflated tree. bind finds each
 * required view under the root in a fixed order and throws on the first missing one, naming its
 * id, so every field of a built binding is set.
 */
package io.gallero.sdk.ui.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.docscanner.R;
import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.MagnifierView;
import io.gallero.sdk.ui.utils.FadeAnimationView;

/**
 * Binding for the cropping view: the page image with its polygon, the magnifier and the two button bars.
 */
public final class GalleroSdkPolygonViewBinding implements ViewBinding {
  /**
   * Also exposed as editViewRootLayout; both fields refer to the same cast root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView detect;

  @NonNull
  public final TextView done;

  @NonNull
  public final RelativeLayout editViewRootLayout;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final EditPolygonImageView image;

  @NonNull
  public final MagnifierView magnifier;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView rotate;

  @NonNull
  public final FrameLayout topBar;

  private GalleroSdkPolygonViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomBar,
      @NonNull TextView cancel,
      @NonNull TextView detect,
      @NonNull TextView done,
      @NonNull RelativeLayout editViewRootLayout,
      @NonNull FadeAnimationView fadeAnimationView,
      @NonNull TextView hintTextView,
      @NonNull EditPolygonImageView image,
      @NonNull MagnifierView magnifier,
      @NonNull ProgressBar progress,
      @NonNull TextView reset,
      @NonNull TextView rotate,
      @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cancel = cancel;
    this.detect = detect;
    this.done = done;
    this.editViewRootLayout = editViewRootLayout;
    this.fadeAnimationView = fadeAnimationView;
    this.hintTextView = hintTextView;
    this.image = image;
    this.magnifier = magnifier;
    this.progress = progress;
    this.reset = reset;
    this.rotate = rotate;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkPolygonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkPolygonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only supplies layout parameters and
    // the call returns the new root. Attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.gallero_sdk_polygon_view, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkPolygonViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the first view not found. The views
    // after it are skipped.
    missingId: {
      id = R.id.bottomBar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.detect;
      TextView detect = ViewBindings.findChildViewById(rootView, id);
      if (detect == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The root is the edit view root itself and is cast, not looked up. A root of another type
      // throws ClassCastException before the remaining lookups run.
      RelativeLayout editViewRootLayout = (RelativeLayout) rootView;

      id = R.id.fade_animation_view;
      FadeAnimationView fadeAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (fadeAnimationView == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.image;
      // The generic lookup casts at this assignment. A view under this id whose type is not
      // EditPolygonImageView throws ClassCastException rather than the missing-view exception.
      EditPolygonImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.magnifier;
      MagnifierView magnifier = ViewBindings.findChildViewById(rootView, id);
      if (magnifier == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rotate;
      TextView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      return new GalleroSdkPolygonViewBinding((RelativeLayout) rootView, bottomBar, cancel, detect, done, editViewRootLayout, fadeAnimationView, hintTextView, image, magnifier, progress, reset, rotate, topBar);
    }
    // Reached only by a break; the resource name of the last id tried goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
