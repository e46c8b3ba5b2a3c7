/*
 * Gives typed access to the favorite address details layout, which holds a MapPicker and an
 * included point information layout. bind finds the map view first. It then finds the root of the
 * included layout and hands it to MapPointInformationLayoutBinding.bind, keeping the result as a
 * nested binding field. The included layout's own children are therefore resolved by that nested
 * bind, not here.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;
import com.peltatia.mappicker.MapPicker;

public final class FragmentFavoriteAddressDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapPicker map;

  /**
   * Wraps the included layout as a binding object instead of exposing its root View directly.
   */
  @NonNull
  public final MapPointInformationLayoutBinding mapPointInformationLayout;

  private FragmentFavoriteAddressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapPicker map,
      @NonNull MapPointInformationLayoutBinding mapPointInformationLayout) {
    this.rootView = rootView;
    this.map = map;
    this.mapPointInformationLayout = mapPointInformationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteAddressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteAddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only informs the layout params. Attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite_address_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteAddressDetailsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.map;
      MapPicker map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_point_information_layout;
      // Looked up as a plain View because it is the root of the included layout. The nested
      // binding created next supplies typed access to its children.
      View mapPointInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapPointInformationLayout == null) {
        break missingId;
      }
      // Runs only after the null check has passed, so the nested bind never receives a null view.
      MapPointInformationLayoutBinding binding_mapPointInformationLayout = MapPointInformationLayoutBinding.bind(mapPointInformationLayout);

      return new FragmentFavoriteAddressDetailsBinding((ConstraintLayout) rootView, map,
          binding_mapPointInformationLayout);
    }
    // id holds whichever lookup failed, either R.id.map or R.id.map_point_information_layout, and
    // the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
