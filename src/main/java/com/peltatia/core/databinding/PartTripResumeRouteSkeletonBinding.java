/*
 * Binds the part_trip_resume_route_skeleton layout to final public fields. Its LinearLayout root
 * holds two Guideline children and seven children typed only as View. The inflate overloads feed
 * into bind, which finds each ID in turn and either returns the filled object or throws for the
 * first ID it cannot find.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class PartTripResumeRouteSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * Typed as plain View, so whatever widget class the layout uses at this ID is accepted without a
   * cast failure; only the two Guideline fields need a specific class.
   */
  @NonNull
  public final View ibMenu;

  @NonNull
  public final View ivArrow;

  @NonNull
  public final View ivModeDriver;

  @NonNull
  public final View ivModePassenger;

  @NonNull
  public final View tvDepartureTime;

  @NonNull
  public final View tvDestination;

  @NonNull
  public final View tvOrigin;

  private PartTripResumeRouteSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull View ibMenu,
      @NonNull View ivArrow, @NonNull View ivModeDriver, @NonNull View ivModePassenger,
      @NonNull View tvDepartureTime, @NonNull View tvDestination, @NonNull View tvOrigin) {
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
  public static PartTripResumeRouteSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartTripResumeRouteSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent is applied by the addView call below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.part_trip_resume_route_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartTripResumeRouteSkeletonBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Each step stores the ID before looking it up, so the code after this block can name
    // whichever lookup broke out.
    missingId: {
      id = R.id.guideline2;
      // A view found under this ID that is not a Guideline fails on this assignment with
      // ClassCastException, not with the missing-view message.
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
      View ibMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibMenu == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      View ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_mode_driver;
      View ivModeDriver = ViewBindings.findChildViewById(rootView, id);
      if (ivModeDriver == null) {
        break missingId;
      }

      id = R.id.iv_mode_passenger;
      View ivModePassenger = ViewBindings.findChildViewById(rootView, id);
      if (ivModePassenger == null) {
        break missingId;
      }

      id = R.id.tv_departure_time;
      View tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      View tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      View tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root itself is cast to LinearLayout and so must be one.
      return new PartTripResumeRouteSkeletonBinding((LinearLayout) rootView, guideline2, guideline3,
          ibMenu, ivArrow, ivModeDriver, ivModePassenger, tvDepartureTime, tvDestination, tvOrigin);
    }
    // getResourceName turns the failed ID into its package:type/entry form for the message, so a
    // missing guideline3 gives a message ending in id/guideline3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
