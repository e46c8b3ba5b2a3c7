/*
 * Turns the item_trip_history_resume layout into a typed holder of its child views. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each required id under the
 * root in a fixed order and wraps the info and status_resume views in their own nested bindings
 * before calling the private constructor. The first id that cannot be found stops the lookup and
 * is reported by resource name in a NullPointerException, so an instance is only returned once
 * every looked-up view was found.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class ItemTripHistoryResumeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the passed view to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PartTripResumeRouteBinding info;

  @NonNull
  public final View separatorView;

  @NonNull
  public final PartTripHistoryStatusResumeBinding statusResume;

  @NonNull
  public final CardView tripCard;

  @NonNull
  public final View vDriverColoured;

  @NonNull
  public final View vPassengerColoured;

  /**
   * Private, so instances come only from bind after all lookups succeeded; it just stores each
   * reference.
   */
  private ItemTripHistoryResumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull PartTripResumeRouteBinding info,
      @NonNull View separatorView, @NonNull PartTripHistoryStatusResumeBinding statusResume,
      @NonNull CardView tripCard, @NonNull View vDriverColoured,
      @NonNull View vPassengerColoured) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.info = info;
    this.separatorView = separatorView;
    this.statusResume = statusResume;
    this.tripCard = tripCard;
    this.vDriverColoured = vDriverColoured;
    this.vPassengerColoured = vPassengerColoured;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached.
   */
  @NonNull
  public static ItemTripHistoryResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater while its attach flag stays false lets the root take layout
   * parameters from parent without being added; adding happens below only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemTripHistoryResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trip_history_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripHistoryResumeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so on break id holds the one that failed; if barrier,
    // info, separator_view and status_resume are found but trip_card is not, control leaves with
    // id equal to R.id.trip_card.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      PartTripResumeRouteBinding binding_info = PartTripResumeRouteBinding.bind(info);

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.status_resume;
      View statusResume = ViewBindings.findChildViewById(rootView, id);
      if (statusResume == null) {
        break missingId;
      }
      PartTripHistoryStatusResumeBinding binding_statusResume = PartTripHistoryStatusResumeBinding.bind(statusResume);

      id = R.id.trip_card;
      CardView tripCard = ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      id = R.id.v_driver_coloured;
      View vDriverColoured = ViewBindings.findChildViewById(rootView, id);
      if (vDriverColoured == null) {
        break missingId;
      }

      id = R.id.v__passenger_coloured;
      View vPassengerColoured = ViewBindings.findChildViewById(rootView, id);
      if (vPassengerColoured == null) {
        break missingId;
      }

      return new ItemTripHistoryResumeBinding((ConstraintLayout) rootView, barrier, binding_info,
          separatorView, binding_statusResume, tripCard, vDriverColoured, vPassengerColoured);
    }
    // getResourceName turns the numeric id into its package:type/name form, so in that example the
    // message ends in id/trip_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
