/*
 * Holds typed references to the views of the item_trip_user_details layout, so callers can reach
 * them without their own lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind resolves seventeen child IDs and hands the found views to the private constructor.
 * bind can also be called on a view inflated elsewhere. All fields are final and set once, and a
 * missing child makes bind throw rather than return a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltatia.core.R;
import com.peltatia.features.commons.RoundedImageView;

public final class ItemTripUserDetailsBinding implements ViewBinding {
  /**
   * This field is reachable only through getRoot, which narrows the return type from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind calls the
   * constructor only after every lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout clPassengerDetails;

  @NonNull
  public final ShapeableImageView heartIcon;

  @NonNull
  public final ImageView ivCardMode;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llCarTime;

  @NonNull
  public final LinearLayout llDriverDetails;

  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final TextView tvDepartureEnd;

  @NonNull
  public final TextView tvDepartureSeparator;

  @NonNull
  public final TextView tvDepartureStart;

  @NonNull
  public final TextView tvDriverStart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRangeTitle;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTimeDiff;

  /**
   * The constructor is private, so instances come only from bind, which checks each argument for
   * null first.
   */
  private ItemTripUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPassengerDetails, @NonNull ShapeableImageView heartIcon,
      @NonNull ImageView ivCardMode, @NonNull ImageView ivMoney, @NonNull ImageView ivStar,
      @NonNull LinearLayout llCarTime, @NonNull LinearLayout llDriverDetails,
      @NonNull RoundedImageView roundedImageView, @NonNull TextView tvDepartureEnd,
      @NonNull TextView tvDepartureSeparator, @NonNull TextView tvDepartureStart,
      @NonNull TextView tvDriverStart, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvRangeTitle, @NonNull TextView tvRating, @NonNull TextView tvTimeDiff) {
    this.rootView = rootView;
    this.clPassengerDetails = clPassengerDetails;
    this.heartIcon = heartIcon;
    this.ivCardMode = ivCardMode;
    this.ivMoney = ivMoney;
    this.ivStar = ivStar;
    this.llCarTime = llCarTime;
    this.llDriverDetails = llDriverDetails;
    this.roundedImageView = roundedImageView;
    this.tvDepartureEnd = tvDepartureEnd;
    this.tvDepartureSeparator = tvDepartureSeparator;
    this.tvDepartureStart = tvDepartureStart;
    this.tvDriverStart = tvDriverStart;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRangeTitle = tvRangeTitle;
    this.tvRating = tvRating;
    this.tvTimeDiff = tvTimeDiff;
  }

  /**
   * Returns the view passed to bind; when the binding was inflated without attaching, this is the
   * view the caller must add to a hierarchy itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no layout params from a container, and nothing is
   * attached.
   */
  @NonNull
  public static ItemTripUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, while keeping the returned view as the layout's own root rather than the parent, so
    // bind gets the right tree.
    View root = inflater.inflate(R.layout.item_trip_user_details, parent, false);
    // A true flag needs a non-null parent; the one-argument overload always passes false, so its
    // null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all seventeen IDs, whether it was inflated here or
   * elsewhere.
   */
  @NonNull
  public static ItemTripUserDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the failing ID; only a full run reaches the return.
    missingId: {
      // id is assigned before each lookup so the error path can name the exact view. For example,
      // if only tv_name is absent, the first twelve lookups succeed and the message names tv_name.
      id = R.id.cl_passenger_details;
      ConstraintLayout clPassengerDetails = ViewBindings.findChildViewById(rootView, id);
      if (clPassengerDetails == null) {
        break missingId;
      }

      id = R.id.heart_icon;
      ShapeableImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.iv_card_mode;
      ImageView ivCardMode = ViewBindings.findChildViewById(rootView, id);
      if (ivCardMode == null) {
        break missingId;
      }

      id = R.id.iv_money;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ll_car_time;
      LinearLayout llCarTime = ViewBindings.findChildViewById(rootView, id);
      if (llCarTime == null) {
        break missingId;
      }

      id = R.id.ll_driver_details;
      LinearLayout llDriverDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDriverDetails == null) {
        break missingId;
      }

      id = R.id.roundedImageView;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.tv_departure_end;
      TextView tvDepartureEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureEnd == null) {
        break missingId;
      }

      id = R.id.tv_departure_separator;
      TextView tvDepartureSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureSeparator == null) {
        break missingId;
      }

      id = R.id.tv_departure_start;
      TextView tvDepartureStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureStart == null) {
        break missingId;
      }

      id = R.id.tv_driver_start;
      TextView tvDriverStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverStart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_range_title;
      TextView tvRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_time_diff;
      TextView tvTimeDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDiff == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-view message.
      return new ItemTripUserDetailsBinding((ConstraintLayout) rootView, clPassengerDetails,
          heartIcon, ivCardMode, ivMoney, ivStar, llCarTime, llDriverDetails, roundedImageView,
          tvDepartureEnd, tvDepartureSeparator, tvDepartureStart, tvDriverStart, tvName, tvPrice,
          tvRangeTitle, tvRating, tvTimeDiff);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A broken layout fails at bind time with a NullPointerException that names the view, instead
    // of failing later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
