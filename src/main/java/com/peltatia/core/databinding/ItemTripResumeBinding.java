/*
 * Turns the item_trip_resume layout into a typed holder of its twelve child references. The
 * inflate overloads create the view tree and hand it to bind. bind searches below the root for ten
 * ids in a fixed order and wraps info and match_info in their nested bindings as soon as each is
 * found. Only when every lookup succeeds does bind call the private constructor; otherwise the
 * first missing id is named in a NullPointerException. The fields are final and public, so callers
 * read the views directly from the returned instance.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class ItemTripResumeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so any other root type
   * fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView icUniqueTrip;

  @NonNull
  public final PartTripResumeRouteBinding info;

  @NonNull
  public final PartTripResumeMatchInfoBinding matchInfo;

  @NonNull
  public final View separatorView;

  @NonNull
  public final CardView tripCard;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final LinearLayout uniqueTripLayout;

  @NonNull
  public final MaterialTextView uniqueTripTitle;

  @NonNull
  public final View vDriverColoured;

  @NonNull
  public final View vPassengerColoured;

  /**
   * Private, so every instance passes through bind and holds only views that were found.
   */
  private ItemTripResumeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView icUniqueTrip, @NonNull PartTripResumeRouteBinding info,
      @NonNull PartTripResumeMatchInfoBinding matchInfo, @NonNull View separatorView,
      @NonNull CardView tripCard, @NonNull TextView tvNotification,
      @NonNull LinearLayout uniqueTripLayout, @NonNull MaterialTextView uniqueTripTitle,
      @NonNull View vDriverColoured, @NonNull View vPassengerColoured) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.icUniqueTrip = icUniqueTrip;
    this.info = info;
    this.matchInfo = matchInfo;
    this.separatorView = separatorView;
    this.tripCard = tripCard;
    this.tvNotification = tvNotification;
    this.uniqueTripLayout = uniqueTripLayout;
    this.uniqueTripTitle = uniqueTripTitle;
    this.vDriverColoured = vDriverColoured;
    this.vPassengerColoured = vPassengerColoured;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no container layout parameters and is not attached.
   */
  @NonNull
  public static ItemTripResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so the root is added at most once, by the explicit
   * addView below; attachToParent set to true with a null parent fails on that call.
   */
  @NonNull
  public static ItemTripResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trip_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripResumeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The label block lets any failed lookup jump straight to the error code with id still holding
    // the failing resource; for example, if the first six lookups through trip_card succeed but
    // tv_notification is absent, both nested bindings already exist and id equals
    // R.id.tv_notification when the block is left.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ic_unique_trip;
      ImageView icUniqueTrip = ViewBindings.findChildViewById(rootView, id);
      if (icUniqueTrip == null) {
        break missingId;
      }

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // Built immediately, so this nested binding exists before match_info and the later ids are
      // checked.
      PartTripResumeRouteBinding binding_info = PartTripResumeRouteBinding.bind(info);

      id = R.id.match_info;
      View matchInfo = ViewBindings.findChildViewById(rootView, id);
      if (matchInfo == null) {
        break missingId;
      }
      PartTripResumeMatchInfoBinding binding_matchInfo = PartTripResumeMatchInfoBinding.bind(matchInfo);

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.trip_card;
      CardView tripCard = ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.unique_trip_layout;
      LinearLayout uniqueTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniqueTripLayout == null) {
        break missingId;
      }

      id = R.id.unique_trip_title;
      MaterialTextView uniqueTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (uniqueTripTitle == null) {
        break missingId;
      }

      id = R.id.v_driver_coloured;
      View vDriverColoured = ViewBindings.findChildViewById(rootView, id);
      if (vDriverColoured == null) {
        break missingId;
      }

      // The field vPassengerColoured is filled from the id spelled v__passenger_coloured, so
      // renaming either side needs the other kept in step.
      id = R.id.v__passenger_coloured;
      View vPassengerColoured = ViewBindings.findChildViewById(rootView, id);
      if (vPassengerColoured == null) {
        break missingId;
      }

      return new ItemTripResumeBinding((ConstraintLayout) rootView, barrier, icUniqueTrip,
          binding_info, binding_matchInfo, separatorView, tripCard, tvNotification,
          uniqueTripLayout, uniqueTripTitle, vDriverColoured, vPassengerColoured);
    }
    // getResourceName yields the package:type/name form, so the tv_notification example gives a
    // message ending in id/tv_notification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
