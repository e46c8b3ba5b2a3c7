/*
 * Wraps the inflated bottom_sheet_trip_resume layout and exposes its child views as typed final
 * fields, so callers avoid repeated id lookups. An instance comes either from inflate, which
 * inflates the layout and hands its root to bind, or from bind called directly on an already
 * inflated view. bind resolves every required id under the root and wraps six children in binding
 * classes of their own. It then either returns a fully populated instance or throws, so no
 * instance ever holds a null field. The root must be a LinearLayout for the final cast to succeed.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;
import com.peltatia.features.commons.DottedLine;

public final class BottomSheetTripResumeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final DottedLine dottedLine;

  @NonNull
  public final LinearLayout driverInfoLayout;

  @NonNull
  public final ImageView iconDriver;

  @NonNull
  public final ImageView iconPassenger;

  /**
   * Nested binding over the view found under R.id.is_destination; that view's own children are
   * reached through this object, not through this class.
   */
  @NonNull
  public final ItemStopResumeBinding isDestination;

  /**
   * Built the same way as isDestination, from the view under R.id.is_origin; both share
   * ItemStopResumeBinding, so they expose the same child field names.
   */
  @NonNull
  public final ItemStopResumeBinding isOrigin;

  /**
   * The four itd fields share ItemTripDetailBinding, so each exposes the same set of child views,
   * each set bound separately under its own id.
   */
  @NonNull
  public final ItemTripDetailBinding itdDepartureTime;

  @NonNull
  public final ItemTripDetailBinding itdPrice;

  @NonNull
  public final ItemTripDetailBinding itdRangeTime;

  @NonNull
  public final ItemTripDetailBinding itdSeats;

  @NonNull
  public final NestedScrollView nvScroll;

  @NonNull
  public final LinearLayout passengerInfoLayout;

  @NonNull
  public final MaterialTextView routineUserPassenger;

  @NonNull
  public final MaterialTextView routineUserType;

  @NonNull
  public final RecyclerView rvStopList;

  @NonNull
  public final MaterialTextView tripTitle;

  @NonNull
  public final View vSeparator;

  @NonNull
  public final View vSeparatorPassenger;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * succeeded; it just stores the references.
   */
  private BottomSheetTripResumeBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull DottedLine dottedLine, @NonNull LinearLayout driverInfoLayout,
      @NonNull ImageView iconDriver, @NonNull ImageView iconPassenger,
      @NonNull ItemStopResumeBinding isDestination, @NonNull ItemStopResumeBinding isOrigin,
      @NonNull ItemTripDetailBinding itdDepartureTime, @NonNull ItemTripDetailBinding itdPrice,
      @NonNull ItemTripDetailBinding itdRangeTime, @NonNull ItemTripDetailBinding itdSeats,
      @NonNull NestedScrollView nvScroll, @NonNull LinearLayout passengerInfoLayout,
      @NonNull MaterialTextView routineUserPassenger, @NonNull MaterialTextView routineUserType,
      @NonNull RecyclerView rvStopList, @NonNull MaterialTextView tripTitle,
      @NonNull View vSeparator, @NonNull View vSeparatorPassenger, @NonNull View view) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.dottedLine = dottedLine;
    this.driverInfoLayout = driverInfoLayout;
    this.iconDriver = iconDriver;
    this.iconPassenger = iconPassenger;
    this.isDestination = isDestination;
    this.isOrigin = isOrigin;
    this.itdDepartureTime = itdDepartureTime;
    this.itdPrice = itdPrice;
    this.itdRangeTime = itdRangeTime;
    this.itdSeats = itdSeats;
    this.nvScroll = nvScroll;
    this.passengerInfoLayout = passengerInfoLayout;
    this.routineUserPassenger = routineUserPassenger;
    this.routineUserType = routineUserType;
    this.rvStopList = rvStopList;
    this.tripTitle = tripTitle;
    this.vSeparator = vSeparator;
    this.vSeparatorPassenger = vSeparatorPassenger;
    this.view = view;
  }

  /**
   * Returns the exact view that bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no container supplies LayoutParams for the
   * root.
   */
  @NonNull
  public static BottomSheetTripResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTripResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; passing the parent still lets LayoutInflater build
    // LayoutParams for the root, and any attaching is done separately just below.
    View root = inflater.inflate(R.layout.bottom_sheet_trip_resume, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that contains every required id below it and whose root is a LinearLayout,
   * whether or not it came from inflate.
   */
  @NonNull
  public static BottomSheetTripResumeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets a failed lookup jump to the error code below with id still holding
    // the failing resource id; reaching the return means all twenty lookups succeeded.
    missingId: {
      id = R.id.bt_next;
      // findChildViewById searches the children of rootView rather than rootView itself, so an id
      // set on the root view would not be found here.
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      DottedLine dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.driver_info_layout;
      LinearLayout driverInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoLayout == null) {
        break missingId;
      }

      id = R.id.icon_driver;
      ImageView iconDriver = ViewBindings.findChildViewById(rootView, id);
      if (iconDriver == null) {
        break missingId;
      }

      id = R.id.icon_passenger;
      ImageView iconPassenger = ViewBindings.findChildViewById(rootView, id);
      if (iconPassenger == null) {
        break missingId;
      }

      id = R.id.is_destination;
      // Looked up as a plain View because the nested binding, not this class, knows the concrete
      // types inside it.
      View isDestination = ViewBindings.findChildViewById(rootView, id);
      if (isDestination == null) {
        break missingId;
      }
      // Binding the nested layout at this point means a missing id inside it throws from
      // ItemStopResumeBinding.bind before the rest of this layout's ids are checked.
      ItemStopResumeBinding binding_isDestination = ItemStopResumeBinding.bind(isDestination);

      id = R.id.is_origin;
      View isOrigin = ViewBindings.findChildViewById(rootView, id);
      if (isOrigin == null) {
        break missingId;
      }
      ItemStopResumeBinding binding_isOrigin = ItemStopResumeBinding.bind(isOrigin);

      id = R.id.itd_departure_time;
      View itdDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (itdDepartureTime == null) {
        break missingId;
      }
      // Each itd entry follows the same pattern: find the container, then wrap it; a missing
      // container breaks out before the nested bind is reached.
      ItemTripDetailBinding binding_itdDepartureTime = ItemTripDetailBinding.bind(itdDepartureTime);

      id = R.id.itd_price;
      View itdPrice = ViewBindings.findChildViewById(rootView, id);
      if (itdPrice == null) {
        break missingId;
      }
      ItemTripDetailBinding binding_itdPrice = ItemTripDetailBinding.bind(itdPrice);

      id = R.id.itd_range_time;
      View itdRangeTime = ViewBindings.findChildViewById(rootView, id);
      if (itdRangeTime == null) {
        break missingId;
      }
      ItemTripDetailBinding binding_itdRangeTime = ItemTripDetailBinding.bind(itdRangeTime);

      id = R.id.itd_seats;
      View itdSeats = ViewBindings.findChildViewById(rootView, id);
      if (itdSeats == null) {
        break missingId;
      }
      ItemTripDetailBinding binding_itdSeats = ItemTripDetailBinding.bind(itdSeats);

      id = R.id.nv_scroll;
      NestedScrollView nvScroll = ViewBindings.findChildViewById(rootView, id);
      if (nvScroll == null) {
        break missingId;
      }

      id = R.id.passenger_info_layout;
      LinearLayout passengerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerInfoLayout == null) {
        break missingId;
      }

      id = R.id.routine_user_passenger;
      MaterialTextView routineUserPassenger = ViewBindings.findChildViewById(rootView, id);
      if (routineUserPassenger == null) {
        break missingId;
      }

      id = R.id.routine_user_type;
      MaterialTextView routineUserType = ViewBindings.findChildViewById(rootView, id);
      if (routineUserType == null) {
        break missingId;
      }

      id = R.id.rv_stop_list;
      RecyclerView rvStopList = ViewBindings.findChildViewById(rootView, id);
      if (rvStopList == null) {
        break missingId;
      }

      id = R.id.trip_title;
      MaterialTextView tripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTitle == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.v_separatorPassenger;
      View vSeparatorPassenger = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorPassenger == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast is checked only here, so a root that is not a LinearLayout throws
      // ClassCastException, and only after all children were found.
      return new BottomSheetTripResumeBinding((LinearLayout) rootView, btNext, dottedLine,
          driverInfoLayout, iconDriver, iconPassenger, binding_isDestination, binding_isOrigin,
          binding_itdDepartureTime, binding_itdPrice, binding_itdRangeTime, binding_itdSeats,
          nvScroll, passengerInfoLayout, routineUserPassenger, routineUserType, rvStopList,
          tripTitle, vSeparator, vSeparatorPassenger, view);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name; for
    // example, an absent bt_next yields a name ending in id/bt_next.
    String missingId = rootView.getResources().getResourceName(id);
    // With bt_next absent, the message is "Missing required view with ID: " followed by that full
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
