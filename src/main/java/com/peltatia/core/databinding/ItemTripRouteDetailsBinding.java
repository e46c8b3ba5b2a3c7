/*
 * Turns the item_trip_route_details layout into a typed holder of two RoundedImageView and four
 * TextView references. The inflate overloads build the view tree and pass it to bind. bind looks
 * up the six ids in order under the root, with no nested bindings. It calls the private
 * constructor only when every lookup returns a view, and otherwise names the first missing id in a
 * NullPointerException.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;
import com.peltatia.features.commons.RoundedImageView;

public final class ItemTripRouteDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView rivDestination;

  @NonNull
  public final RoundedImageView rivOrigin;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDestinationDistance;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvOriginDistance;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private ItemTripRouteDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rivDestination, @NonNull RoundedImageView rivOrigin,
      @NonNull TextView tvDestination, @NonNull TextView tvDestinationDistance,
      @NonNull TextView tvOrigin, @NonNull TextView tvOriginDistance) {
    this.rootView = rootView;
    this.rivDestination = rivDestination;
    this.rivOrigin = rivOrigin;
    this.tvDestination = tvDestination;
    this.tvDestinationDistance = tvDestinationDistance;
    this.tvOrigin = tvOrigin;
    this.tvOriginDistance = tvOriginDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripRouteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters to the inflater, while attaching is left to the addView call
   * below, which runs only for attachToParent true and needs a non-null parent then.
   */
  @NonNull
  public static ItemTripRouteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trip_route_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripRouteDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Every lookup sets id first, so a break carries the failing id out; if riv_destination,
    // riv_origin, tv_destination and tv_destination_distance are found but tv_origin is not, the
    // block is left with id equal to R.id.tv_origin.
    missingId: {
      id = R.id.riv_destination;
      RoundedImageView rivDestination = ViewBindings.findChildViewById(rootView, id);
      if (rivDestination == null) {
        break missingId;
      }

      id = R.id.riv_origin;
      RoundedImageView rivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (rivOrigin == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_destination_distance;
      TextView tvDestinationDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationDistance == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tv_origin_distance;
      TextView tvOriginDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginDistance == null) {
        break missingId;
      }

      return new ItemTripRouteDetailsBinding((ConstraintLayout) rootView, rivDestination, rivOrigin,
          tvDestination, tvDestinationDistance, tvOrigin, tvOriginDistance);
    }
    // getResourceName gives the package:type/name form, so that example yields a message ending in
    // id/tv_origin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
