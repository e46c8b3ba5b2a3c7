/*
 * Binds the part_trip_history_route_resume layout, whose root is a LinearLayout, to typed fields:
 * two Guidelines, a menu ImageButton, three ImageViews and three TextViews. The inflate methods
 * load the layout and hand its root to bind. bind looks up each child by ID in a fixed order, then
 * either returns a fully filled instance or throws naming the first ID it could not find.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

/**
 * The nine view fields are final and set once in the private constructor, so they stay non-null
 * and unchanged for the life of the instance.
 */
public final class PartTripHistoryRouteResumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The guidelines are required like any other child: a layout lacking either one makes bind
   * throw, just as a missing text view would.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageButton ibMenu;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivModeDriver;

  @NonNull
  public final ImageView ivModePassenger;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvOrigin;

  private PartTripHistoryRouteResumeBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageButton ibMenu,
      @NonNull ImageView ivArrow, @NonNull ImageView ivModeDriver, @NonNull ImageView ivModePassenger,
      @NonNull TextView tvDepartureTime, @NonNull TextView tvDestination,
      @NonNull TextView tvOrigin) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ibMenu = ibMenu;
    this.ivArrow = ivArrow;
    this.ivModeDriver = ivModeDriver;
    this.ivModePassenger = ivModePassenger;
    this.tvDepartureTime = tvDepartureTime;
    this.tvDestination = tvDestination;
    this.tvOrigin = tvOrigin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartTripHistoryRouteResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching, so the root gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartTripHistoryRouteResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated LinearLayout itself, not the
    // parent; attaching happens afterwards through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.part_trip_history_route_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartTripHistoryRouteResumeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left
    // early, id names exactly that view.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ib_menu;
      ImageButton ibMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibMenu == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_mode_driver;
      ImageView ivModeDriver = ViewBindings.findChildViewById(rootView, id);
      if (ivModeDriver == null) {
        break missingId;
      }

      id = R.id.iv_mode_passenger;
      ImageView ivModePassenger = ViewBindings.findChildViewById(rootView, id);
      if (ivModePassenger == null) {
        break missingId;
      }

      id = R.id.tv_departure_time;
      TextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException
      // once all lookups have passed.
      return new PartTripHistoryRouteResumeBinding((LinearLayout) rootView, guideline2, guideline3,
          ibMenu, ivArrow, ivModeDriver, ivModePassenger, tvDepartureTime, tvDestination, tvOrigin);
    }
    // For example, if only tv_origin is absent, the eight earlier lookups succeed, id stays at
    // R.id.tv_origin, and the message ends in its package-qualified name ":id/tv_origin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
