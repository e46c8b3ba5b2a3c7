/*
 * Binds the map-point information panel under a LinearLayout root: two address text views, a save
 * button, a custom-name container with its text input, and a linear progress indicator. inflate
 * creates the tree from R.layout.map_point_information_layout and passes its root to bind. bind
 * resolves the six ids in alphabetical field order. It returns a binding only when all six are
 * found; otherwise it throws a NullPointerException naming the first missing id. After that,
 * callers use the public final fields to read and update the panel's views.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

@SuppressWarnings("UnusedDeclaration")
public final class MapPointInformationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView address;

  @NonNull
  public final MaterialTextView addressArea;

  @NonNull
  public final MaterialButton btSave;

  /**
   * A nested LinearLayout found by id like any other child, separate from the LinearLayout root.
   */
  @NonNull
  public final LinearLayout customNameContainer;

  @NonNull
  public final TextInputEditText etCustomName;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Private, so the only way to build one is through bind, after each of the six lookups has
   * returned non-null.
   */
  private MapPointInformationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView address, @NonNull MaterialTextView addressArea,
      @NonNull MaterialButton btSave, @NonNull LinearLayout customNameContainer,
      @NonNull TextInputEditText etCustomName,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.address = address;
    this.addressArea = addressArea;
    this.btSave = btSave;
    this.customNameContainer = customNameContainer;
    this.etCustomName = etCustomName;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPointInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPointInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false yields the panel's own root, which bind expects; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.map_point_information_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPointInformationLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    // The checks run top to bottom, and the first missing view ends the search, so at most one
    // missing id is reported even when several are absent.
    missingId: {
      id = R.id.address;
      MaterialTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_area;
      MaterialTextView addressArea = ViewBindings.findChildViewById(rootView, id);
      if (addressArea == null) {
        break missingId;
      }

      id = R.id.bt_save;
      MaterialButton btSave = ViewBindings.findChildViewById(rootView, id);
      // Example: with address and address_area present but bt_save missing, the break leaves id as
      // R.id.bt_save, and custom_name_container, et_custom_name and progress_indicator are never
      // looked up.
      if (btSave == null) {
        break missingId;
      }

      id = R.id.custom_name_container;
      LinearLayout customNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (customNameContainer == null) {
        break missingId;
      }

      id = R.id.et_custom_name;
      TextInputEditText etCustomName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomName == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type raises ClassCastException instead
      // of the missing-view error.
      return new MapPointInformationLayoutBinding((LinearLayout) rootView, address, addressArea,
          btSave, customNameContainer, etCustomName, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the id's resource name, such as one ending in id/bt_save, rather than
    // the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
