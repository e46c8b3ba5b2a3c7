/*
 * Binds the part_trip_resume_match_info layout: a ConstraintLayout root with a FrameLayout, driver
 * and travellers containers, a passengers RecyclerView, a price-and-rating row, two TextViews, a
 * plain View and two included sections. bind finds each child by ID in a fixed order. As soon as
 * an included section is found, it is wrapped in its own binding type, LayoutTripStatusBinding or
 * LayoutTripUserBinding. The result is either a fully filled instance or an exception naming the
 * first ID that was missing.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class PartTripResumeMatchInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout disableLayout;

  @NonNull
  public final ConstraintLayout driverLayout;

  /**
   * Holds the nested binding for the included status section, not the section's root view.
   */
  @NonNull
  public final LayoutTripStatusBinding layoutTripStatus;

  /**
   * Only the RecyclerView itself is bound here; its rows come from an adapter, not from this
   * binding.
   */
  @NonNull
  public final RecyclerView passengersRecycler;

  @NonNull
  public final LinearLayout priceRatingLayout;

  @NonNull
  public final ConstraintLayout travellersLayout;

  /**
   * The driver section is wrapped in LayoutTripUserBinding, the same type
   * PartTripHistoryStatusResumeBinding uses for its four user slots.
   */
  @NonNull
  public final LayoutTripUserBinding tripUserDriverLayout;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view2;

  private PartTripResumeMatchInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout disableLayout, @NonNull ConstraintLayout driverLayout,
      @NonNull LayoutTripStatusBinding layoutTripStatus,
      @NonNull RecyclerView passengersRecycler, @NonNull LinearLayout priceRatingLayout,
      @NonNull ConstraintLayout travellersLayout,
      @NonNull LayoutTripUserBinding tripUserDriverLayout, @NonNull TextView tvDriverName,
      @NonNull TextView tvPrice, @NonNull View view2) {
    this.rootView = rootView;
    this.disableLayout = disableLayout;
    this.driverLayout = driverLayout;
    this.layoutTripStatus = layoutTripStatus;
    this.passengersRecycler = passengersRecycler;
    this.priceRatingLayout = priceRatingLayout;
    this.travellersLayout = travellersLayout;
    this.tripUserDriverLayout = tripUserDriverLayout;
    this.tvDriverName = tvDriverName;
    this.tvPrice = tvPrice;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartTripResumeMatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartTripResumeMatchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than the parent,
    // which bind needs; the parent only lends layout parameters. Attaching is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.part_trip_resume_match_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartTripResumeMatchInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id follows the lookup in progress; e.g. if travellers_layout is absent, disableLayout,
    // driverLayout, the status binding, the RecyclerView and the price row are already found, but
    // the block is left and only travellers_layout is reported.
    missingId: {
      id = R.id.disable_layout;
      FrameLayout disableLayout = ViewBindings.findChildViewById(rootView, id);
      if (disableLayout == null) {
        break missingId;
      }

      id = R.id.driver_layout;
      ConstraintLayout driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }

      id = R.id.layout_trip_status;
      // Fetched as a plain View because only the LayoutTripStatusBinding built from it is kept.
      View layoutTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripStatus == null) {
        break missingId;
      }
      LayoutTripStatusBinding binding_layoutTripStatus = LayoutTripStatusBinding.bind(layoutTripStatus);

      id = R.id.passengers_recycler;
      RecyclerView passengersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (passengersRecycler == null) {
        break missingId;
      }

      id = R.id.price_rating_layout;
      LinearLayout priceRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceRatingLayout == null) {
        break missingId;
      }

      id = R.id.travellers_layout;
      ConstraintLayout travellersLayout = ViewBindings.findChildViewById(rootView, id);
      if (travellersLayout == null) {
        break missingId;
      }

      id = R.id.trip_user_driver_layout;
      View tripUserDriverLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripUserDriverLayout == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always receives a found view; any
      // exception from it is not caught and passes straight out of this bind.
      LayoutTripUserBinding binding_tripUserDriverLayout = LayoutTripUserBinding.bind(tripUserDriverLayout);

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws ClassCastException
      // after all ten lookups succeed.
      return new PartTripResumeMatchInfoBinding((ConstraintLayout) rootView, disableLayout,
          driverLayout, binding_layoutTripStatus, passengersRecycler, priceRatingLayout,
          travellersLayout, binding_tripUserDriverLayout, tvDriverName, tvPrice, view2);
    }
    // Converts the first missing numeric ID into its package-qualified name, e.g. ending in
    // ":id/view2" when only view2 is absent; later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
