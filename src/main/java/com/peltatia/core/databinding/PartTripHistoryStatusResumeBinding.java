/*
 * Binds the part_trip_history_status_resume layout: a ConstraintLayout root with a coin icon, four
 * included trip-user sections, a price row, a passengers container and two MaterialTextViews. bind
 * finds each child by ID. Each of the four included sections is wrapped in a LayoutTripUserBinding
 * as soon as it is found, so callers reach the inner views of those sections through nested
 * binding objects rather than raw views. The inflate methods reach the same result after loading
 * the layout.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class PartTripHistoryStatusResumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icCoins;

  /**
   * layoutTripUser1 to layoutTripUser4 hold binding objects, not views, each built from a
   * different included view under its own ID.
   */
  @NonNull
  public final LayoutTripUserBinding layoutTripUser1;

  @NonNull
  public final LayoutTripUserBinding layoutTripUser2;

  @NonNull
  public final LayoutTripUserBinding layoutTripUser3;

  @NonNull
  public final LayoutTripUserBinding layoutTripUser4;

  @NonNull
  public final LinearLayout linerPrice;

  @NonNull
  public final ConstraintLayout passengersLayout;

  @NonNull
  public final MaterialTextView tvPaymentStatus;

  @NonNull
  public final MaterialTextView tvTripPrice;

  private PartTripHistoryStatusResumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icCoins, @NonNull LayoutTripUserBinding layoutTripUser1,
      @NonNull LayoutTripUserBinding layoutTripUser2,
      @NonNull LayoutTripUserBinding layoutTripUser3,
      @NonNull LayoutTripUserBinding layoutTripUser4, @NonNull LinearLayout linerPrice,
      @NonNull ConstraintLayout passengersLayout, @NonNull MaterialTextView tvPaymentStatus,
      @NonNull MaterialTextView tvTripPrice) {
    this.rootView = rootView;
    this.icCoins = icCoins;
    this.layoutTripUser1 = layoutTripUser1;
    this.layoutTripUser2 = layoutTripUser2;
    this.layoutTripUser3 = layoutTripUser3;
    this.layoutTripUser4 = layoutTripUser4;
    this.linerPrice = linerPrice;
    this.passengersLayout = passengersLayout;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvTripPrice = tvTripPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartTripHistoryStatusResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartTripHistoryStatusResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns this layout's root and not the parent;
    // the parent only provides layout parameters. When attachToParent is true the root is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.part_trip_history_status_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartTripHistoryStatusResumeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id tracks the current lookup so that a break reports the right view; e.g. if
    // layout_trip_user_3 is absent, the nested bindings for slots 1 and 2 are already built but
    // are dropped when the exception is thrown.
    missingId: {
      id = R.id.ic_coins;
      ImageView icCoins = ViewBindings.findChildViewById(rootView, id);
      if (icCoins == null) {
        break missingId;
      }

      id = R.id.layout_trip_user_1;
      // Fetched as a plain View, because only the binding built from it on the next step is
      // stored.
      View layoutTripUser1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripUser1 == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a found view; nothing here
      // catches an exception it raises, so that exception leaves this bind unchanged.
      LayoutTripUserBinding binding_layoutTripUser1 = LayoutTripUserBinding.bind(layoutTripUser1);

      id = R.id.layout_trip_user_2;
      View layoutTripUser2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripUser2 == null) {
        break missingId;
      }
      LayoutTripUserBinding binding_layoutTripUser2 = LayoutTripUserBinding.bind(layoutTripUser2);

      id = R.id.layout_trip_user_3;
      View layoutTripUser3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripUser3 == null) {
        break missingId;
      }
      LayoutTripUserBinding binding_layoutTripUser3 = LayoutTripUserBinding.bind(layoutTripUser3);

      id = R.id.layout_trip_user_4;
      View layoutTripUser4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripUser4 == null) {
        break missingId;
      }
      LayoutTripUserBinding binding_layoutTripUser4 = LayoutTripUserBinding.bind(layoutTripUser4);

      id = R.id.liner_price;
      LinearLayout linerPrice = ViewBindings.findChildViewById(rootView, id);
      if (linerPrice == null) {
        break missingId;
      }

      id = R.id.passengers_layout;
      ConstraintLayout passengersLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengersLayout == null) {
        break missingId;
      }

      id = R.id.tv_payment_status;
      MaterialTextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tv_trip_price;
      MaterialTextView tvTripPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTripPrice == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, else
      // ClassCastException is thrown after all lookups succeed.
      return new PartTripHistoryStatusResumeBinding((ConstraintLayout) rootView, icCoins,
          binding_layoutTripUser1, binding_layoutTripUser2, binding_layoutTripUser3,
          binding_layoutTripUser4, linerPrice, passengersLayout, tvPaymentStatus, tvTripPrice);
    }
    // Builds the message from the resource name of the first missing ID, e.g. ending in
    // ":id/tv_trip_price" when only that view is absent; later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
