/*
 * Turns the item_trip_resume_skeleton layout into a typed holder of its views. It looks up the
 * same ids as ItemTripHistoryResumeBinding, but it wraps info and status_resume with the skeleton
 * variants of their nested bindings. The inflate overloads create the view tree and call bind.
 * bind checks each id under the root in order and calls the private constructor only after all are
 * found. Otherwise it reports the first missing id by name in a NullPointerException.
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

public final class ItemTripResumeSkeletonBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind casts to ConstraintLayout, so the layout root must be one or bind
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PartTripResumeRouteSkeletonBinding info;

  @NonNull
  public final View separatorView;

  @NonNull
  public final PartTripHistoryStatusResumeSkeletonBinding statusResume;

  @NonNull
  public final CardView tripCard;

  @NonNull
  public final View vDriverColoured;

  @NonNull
  public final View vPassengerColoured;

  /**
   * Reachable only from bind, after each lookup returned a view.
   */
  private ItemTripResumeSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull PartTripResumeRouteSkeletonBinding info,
      @NonNull View separatorView, @NonNull PartTripHistoryStatusResumeSkeletonBinding statusResume,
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
   * Without a parent, the root is inflated with no container layout parameters and left detached.
   */
  @NonNull
  public static ItemTripResumeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters; attaching is done by addView below when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ItemTripResumeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trip_resume_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripResumeSkeletonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the missing view; with
    // barrier and info found but separator_view absent, the block is left with id equal to
    // R.id.separator_view and the info binding already built.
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
      // The found view goes to the skeleton route binding, not PartTripResumeRouteBinding, even
      // though the id matches the one in the non-skeleton item.
      PartTripResumeRouteSkeletonBinding binding_info = PartTripResumeRouteSkeletonBinding.bind(info);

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
      PartTripHistoryStatusResumeSkeletonBinding binding_statusResume = PartTripHistoryStatusResumeSkeletonBinding.bind(statusResume);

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

      return new ItemTripResumeSkeletonBinding((ConstraintLayout) rootView, barrier, binding_info,
          separatorView, binding_statusResume, tripCard, vDriverColoured, vPassengerColoured);
    }
    // getResourceName gives the package:type/name form, so the separator_view example produces a
    // message ending in id/separator_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
