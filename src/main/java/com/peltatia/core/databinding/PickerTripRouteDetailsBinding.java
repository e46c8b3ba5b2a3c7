/*
 * Holds typed references to the ten child views of the picker_trip_route_details layout and to its
 * ConstraintLayout root, so callers can reach them without repeated lookups. Either inflate
 * overload creates the layout from a LayoutInflater and passes the new root to bind. bind can also
 * be called on a view that already exists; it resolves every child by ID and builds the instance
 * through the private constructor. All fields are final and set once, so an instance always refers
 * to the one view tree it was bound to. A tree that lacks any expected ID makes bind throw instead
 * of returning a partial binding.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;
import com.peltatia.features.commons.DottedLine;

public final class PickerTripRouteDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DottedLine dottedLine2;

  @NonNull
  public final ImageView ivDestination;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final LinearLayout llDepartureTimes;

  @NonNull
  public final TextView tvDestinationAddress;

  @NonNull
  public final TextView tvDriverStart;

  @NonNull
  public final TextView tvDriverStop;

  @NonNull
  public final TextView tvOriginAddress;

  @NonNull
  public final TextView tvPassengerStart;

  @NonNull
  public final TextView tvPassengerStop;

  private PickerTripRouteDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DottedLine dottedLine2, @NonNull ImageView ivDestination,
      @NonNull ImageView ivOrigin, @NonNull LinearLayout llDepartureTimes,
      @NonNull TextView tvDestinationAddress, @NonNull TextView tvDriverStart,
      @NonNull TextView tvDriverStop, @NonNull TextView tvOriginAddress,
      @NonNull TextView tvPassengerStart, @NonNull TextView tvPassengerStop) {
    this.rootView = rootView;
    this.dottedLine2 = dottedLine2;
    this.ivDestination = ivDestination;
    this.ivOrigin = ivOrigin;
    this.llDepartureTimes = llDepartureTimes;
    this.tvDestinationAddress = tvDestinationAddress;
    this.tvDriverStart = tvDriverStart;
    this.tvDriverStop = tvDriverStop;
    this.tvOriginAddress = tvOriginAddress;
    this.tvPassengerStart = tvPassengerStart;
    this.tvPassengerStop = tvPassengerStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerTripRouteDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerTripRouteDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself; a
    // non-null parent still supplies layout params. Attaching happens separately through addView,
    // so parent must not be null when attachToParent is true, or that call fails.
    View root = inflater.inflate(R.layout.picker_trip_route_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerTripRouteDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding exactly the
    // ID that was not found. The checks run in field order, so only the first missing view is
    // reported, even when several are absent.
    missingId: {
      id = R.id.dottedLine2;
      DottedLine dottedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine2 == null) {
        break missingId;
      }

      id = R.id.iv_destination;
      ImageView ivDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivDestination == null) {
        break missingId;
      }

      id = R.id.iv_origin;
      ImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.ll_departure_times;
      LinearLayout llDepartureTimes = ViewBindings.findChildViewById(rootView, id);
      if (llDepartureTimes == null) {
        break missingId;
      }

      id = R.id.tv_destination_address;
      TextView tvDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationAddress == null) {
        break missingId;
      }

      id = R.id.tv_driver_start;
      TextView tvDriverStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverStart == null) {
        break missingId;
      }

      id = R.id.tv_driver_stop;
      TextView tvDriverStop = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverStop == null) {
        break missingId;
      }

      id = R.id.tv_origin_address;
      TextView tvOriginAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginAddress == null) {
        break missingId;
      }

      id = R.id.tv_passenger_start;
      TextView tvPassengerStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerStart == null) {
        break missingId;
      }

      id = R.id.tv_passenger_stop;
      TextView tvPassengerStop = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerStop == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new PickerTripRouteDetailsBinding((ConstraintLayout) rootView, dottedLine2,
          ivDestination, ivOrigin, llDepartureTimes, tvDestinationAddress, tvDriverStart,
          tvDriverStop, tvOriginAddress, tvPassengerStart, tvPassengerStop);
    }
    // Reached only through a break; getResourceName turns the numeric ID left in id into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
