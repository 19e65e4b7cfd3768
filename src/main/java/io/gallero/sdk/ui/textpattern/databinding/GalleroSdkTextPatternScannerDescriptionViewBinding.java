/*
 * Binds a description view whose layout is inflated straight into a given parent, so the parent
 * itself serves as the root. bind requires only a TextView child with the finder-description id
 * and throws a NullPointerException naming that id when it is absent.
 */
package io.gallero.sdk.ui.textpattern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.textpattern.R;

public final class GalleroSdkTextPatternScannerDescriptionViewBinding implements ViewBinding {
  private final View rootView;

  public final TextView finderDescription;

  private GalleroSdkTextPatternScannerDescriptionViewBinding(View rootView,
      TextView finderDescription) {
    this.rootView = rootView;
    this.finderDescription = finderDescription;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static GalleroSdkTextPatternScannerDescriptionViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is mandatory because the layout is inflated into and attached to it instead of
    // returned as a separate view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gallero_sdk_text_pattern_scanner_description_view, parent);
    // bind gets the parent, not the inflated view, so getRoot returns the parent and the lookup
    // searches all of its children.
    return bind(parent);
  }

  public static GalleroSdkTextPatternScannerDescriptionViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.finder_description;
      TextView finderDescription = ViewBindings.findChildViewById(rootView, id);
      if (finderDescription == null) {
        break missingId;
      }

      return new GalleroSdkTextPatternScannerDescriptionViewBinding(rootView, finderDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
