/*
 * Wraps the card_trip_user_details layout so its accept and decline buttons, constraint helpers,
 * two coloured views, card and an included details layout are reached through typed fields.
 * inflate builds the view tree and hands it to bind, which walks the required ids in a fixed
 * order, stops at the first one it cannot find, and otherwise passes every view to the private
 * constructor. The included layout is kept as its own ItemTripUserDetailsBinding rather than a
 * bare view, so its children are reached through lDetails.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class CardTripUserDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btDecline;

  @NonNull
  public final Guideline gl50;

  /**
   * Nested binding whose root is the view found under l_details.
   */
  @NonNull
  public final ItemTripUserDetailsBinding lDetails;

  @NonNull
  public final CardView tripCard;

  @NonNull
  public final View vDriverColoured;

  @NonNull
  public final View vPassengerColoured;

  private CardTripUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button btAccept, @NonNull Button btDecline,
      @NonNull Guideline gl50, @NonNull ItemTripUserDetailsBinding lDetails,
      @NonNull CardView tripCard, @NonNull View vDriverColoured,
      @NonNull View vPassengerColoured) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btAccept = btAccept;
    this.btDecline = btDecline;
    this.gl50 = gl50;
    this.lDetails = lDetails;
    this.tripCard = tripCard;
    this.vDriverColoured = vDriverColoured;
    this.vPassengerColoured = vPassengerColoured;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTripUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTripUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; false keeps the root detached until the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_trip_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTripUserDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Barrier and Guideline are constraint helpers rather than drawn widgets, yet they are still
      // required, so a layout without them fails the bind.
      id = R.id.barrier;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants but
      // not rootView itself, so each id must sit below the root.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bt_accept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_decline;
      Button btDecline = ViewBindings.findChildViewById(rootView, id);
      if (btDecline == null) {
        break missingId;
      }

      id = R.id.gl_50;
      Guideline gl50 = ViewBindings.findChildViewById(rootView, id);
      if (gl50 == null) {
        break missingId;
      }

      id = R.id.l_details;
      View lDetails = ViewBindings.findChildViewById(rootView, id);
      if (lDetails == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right after its lookup, before trip_card
      // and the coloured views are checked.
      ItemTripUserDetailsBinding binding_lDetails = ItemTripUserDetailsBinding.bind(lDetails);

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

      id = R.id.v_passenger_coloured;
      View vPassengerColoured = ViewBindings.findChildViewById(rootView, id);
      if (vPassengerColoured == null) {
        break missingId;
      }

      return new CardTripUserDetailsBinding((ConstraintLayout) rootView, barrier, btAccept,
          btDecline, gl50, binding_lDetails, tripCard, vDriverColoured, vPassengerColoured);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // its full package:type/entry name, so if only trip_card is absent the message ends with that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
