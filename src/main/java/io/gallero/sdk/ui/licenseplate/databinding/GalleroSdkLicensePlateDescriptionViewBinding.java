/*
 * Builds a view binding for a layout holding one required description text view. inflate attaches
 * the layout's views directly to the given parent and then calls bind on that parent, so the
 * parent becomes the binding's root. bind finds the child by ID and throws when it is absent.
 */
package io.gallero.sdk.ui.licenseplate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scanbot_lib_complete.R;

public final class GalleroSdkLicensePlateDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView finderDescription;

  private GalleroSdkLicensePlateDescriptionViewBinding(@NonNull View rootView,
      @NonNull TextView finderDescription) {
    this.rootView = rootView;
    this.finderDescription = finderDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkLicensePlateDescriptionViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached to it and it then serves as
    // the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gallero_sdk_license_plate_description_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GalleroSdkLicensePlateDescriptionViewBinding bind(@NonNull View rootView) {
    // Leaves the block early when the required child view is absent.
    int id;
    missingId: {
      id = R.id.finder_description;
      TextView finderDescription = ViewBindings.findChildViewById(rootView, id);
      if (finderDescription == null) {
        break missingId;
      }

      return new GalleroSdkLicensePlateDescriptionViewBinding((View) rootView, finderDescription);
    }
    // Reached only through the break. The ID is turned into its resource name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
