/*
 * Wraps an inflated public_profile_metrics layout, exposing its MaterialCardView root and eight
 * views under it, six TextViews and two plain Views, as final fields. The inflate overloads
 * produce the view tree and delegate to bind, and only bind calls the private constructor, once
 * every id has resolved. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException carrying its resource name, so a partly filled binding is never returned.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.peltatia.core.R;

public final class PublicProfileMetricsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCo2Amount;

  @NonNull
  public final TextView tvCo2AmountTitle;

  @NonNull
  public final TextView tvNumTrips;

  @NonNull
  public final TextView tvNumTripsTitle;

  @NonNull
  public final TextView tvRatingNumber;

  @NonNull
  public final TextView tvRatingTitle;

  /**
   * Typed as plain View, so the lookup accepts any view class carrying the view5 id.
   */
  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  private PublicProfileMetricsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvCo2Amount, @NonNull TextView tvCo2AmountTitle,
      @NonNull TextView tvNumTrips, @NonNull TextView tvNumTripsTitle,
      @NonNull TextView tvRatingNumber, @NonNull TextView tvRatingTitle, @NonNull View view5,
      @NonNull View view6) {
    this.rootView = rootView;
    this.tvCo2Amount = tvCo2Amount;
    this.tvCo2AmountTitle = tvCo2AmountTitle;
    this.tvNumTrips = tvNumTrips;
    this.tvNumTripsTitle = tvNumTripsTitle;
    this.tvRatingNumber = tvRatingNumber;
    this.tvRatingTitle = tvRatingTitle;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicProfileMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so the card is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicProfileMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_profile_metrics, parent, false);
    // When true, parent must be non-null; the inflate call above never attaches, so this addView
    // is the only attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicProfileMetricsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tv_co2_amount;
      // The result is cast to TextView on assignment, so a view with this id but of another class
      // throws ClassCastException instead of being reported as missing.
      TextView tvCo2Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2Amount == null) {
        break missingId;
      }

      id = R.id.tv_co2_amount_title;
      TextView tvCo2AmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2AmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_num_trips;
      TextView tvNumTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTrips == null) {
        break missingId;
      }

      id = R.id.tv_num_trips_title;
      TextView tvNumTripsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTripsTitle == null) {
        break missingId;
      }

      id = R.id.tv_rating_number;
      TextView tvRatingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingNumber == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      TextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a MaterialCardView; a different root type
      // throws ClassCastException after all eight lookups pass.
      return new PublicProfileMetricsBinding((MaterialCardView) rootView, tvCo2Amount,
          tvCo2AmountTitle, tvNumTrips, tvNumTripsTitle, tvRatingNumber, tvRatingTitle, view5,
          view6);
    }
    // If tv_rating_title were the first absent id, id holds R.id.tv_rating_title here and the
    // message ends in its id/tv_rating_title resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
