/*
 * Binds the trip_info_layout resource, whose root is a NestedScrollView, into one immutable
 * holder. The holder keeps its direct views plus nested holders for included sub-layouts. bind
 * looks up fifteen ids in a fixed order. Six of the found views are handed to that sub-layout's
 * own bind, so the holder keeps a typed binding instead of a bare view. Four of those six use
 * TripInfoItemLayoutBinding, for the price, report, seats and time rows. The constructor runs only
 * after every lookup succeeds, so no partly filled holder is ever returned.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;
import com.peltatia.features.commons.DottedLine;

public final class TripInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PaymentStatusLayoutBinding paymentStatusLayout;

  @NonNull
  public final FrameLayout pointsContainer;

  @NonNull
  public final DottedLine pointsDottedLine;

  @NonNull
  public final RecyclerView pointsRecycler;

  /**
   * Price, report, seats and time share TripInfoItemLayoutBinding, but each wraps a different
   * included view. Each therefore has its own title, icon and description.
   */
  @NonNull
  public final TripInfoItemLayoutBinding priceLayout;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TripInfoItemLayoutBinding reportLayout;

  @NonNull
  public final TripInfoItemLayoutBinding seatsLayout;

  @NonNull
  public final TripInfoItemLayoutBinding timeLayout;

  @NonNull
  public final MaterialTextView tripDate;

  @NonNull
  public final FrameLayout tripDateOptionsContainer;

  @NonNull
  public final LinearLayout tripInfoContainer;

  @NonNull
  public final ImageButton tripOptions;

  @NonNull
  public final RecyclerView tripSuggestionsRecycler;

  @NonNull
  public final TripVerificationLayoutBinding tripVerificationLayout;

  private TripInfoLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull PaymentStatusLayoutBinding paymentStatusLayout,
      @NonNull FrameLayout pointsContainer, @NonNull DottedLine pointsDottedLine,
      @NonNull RecyclerView pointsRecycler, @NonNull TripInfoItemLayoutBinding priceLayout,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TripInfoItemLayoutBinding reportLayout,
      @NonNull TripInfoItemLayoutBinding seatsLayout, @NonNull TripInfoItemLayoutBinding timeLayout,
      @NonNull MaterialTextView tripDate, @NonNull FrameLayout tripDateOptionsContainer,
      @NonNull LinearLayout tripInfoContainer, @NonNull ImageButton tripOptions,
      @NonNull RecyclerView tripSuggestionsRecycler,
      @NonNull TripVerificationLayoutBinding tripVerificationLayout) {
    this.rootView = rootView;
    this.paymentStatusLayout = paymentStatusLayout;
    this.pointsContainer = pointsContainer;
    this.pointsDottedLine = pointsDottedLine;
    this.pointsRecycler = pointsRecycler;
    this.priceLayout = priceLayout;
    this.progressIndicator = progressIndicator;
    this.reportLayout = reportLayout;
    this.seatsLayout = seatsLayout;
    this.timeLayout = timeLayout;
    this.tripDate = tripDate;
    this.tripDateOptionsContainer = tripDateOptionsContainer;
    this.tripInfoContainer = tripInfoContainer;
    this.tripOptions = tripOptions;
    this.tripSuggestionsRecycler = tripSuggestionsRecycler;
    this.tripVerificationLayout = tripVerificationLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripInfoLayoutBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.payment_status_layout;
      // The included sub-layout is first found as a plain View, then handed to its own binding,
      // which checks the sub-layout's children.
      View paymentStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the remaining top-level lookups. Any exception it
      // throws therefore comes ahead of a later missing view at this level.
      PaymentStatusLayoutBinding binding_paymentStatusLayout = PaymentStatusLayoutBinding.bind(paymentStatusLayout);

      id = R.id.points_container;
      FrameLayout pointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainer == null) {
        break missingId;
      }

      id = R.id.points_dotted_line;
      DottedLine pointsDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (pointsDottedLine == null) {
        break missingId;
      }

      id = R.id.points_recycler;
      RecyclerView pointsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pointsRecycler == null) {
        break missingId;
      }

      id = R.id.price_layout;
      View priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }
      // Worked case: the price row lacks its icon and trip_date is also missing.
      // TripInfoItemLayoutBinding.bind throws here naming icon, so trip_date is never checked.
      TripInfoItemLayoutBinding binding_priceLayout = TripInfoItemLayoutBinding.bind(priceLayout);

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.report_layout;
      View reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }
      // All four rows share one binding class, so a missing icon in any of them gives the same
      // message naming icon. The message does not tell which row failed.
      TripInfoItemLayoutBinding binding_reportLayout = TripInfoItemLayoutBinding.bind(reportLayout);

      id = R.id.seats_layout;
      View seatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatsLayout == null) {
        break missingId;
      }
      TripInfoItemLayoutBinding binding_seatsLayout = TripInfoItemLayoutBinding.bind(seatsLayout);

      id = R.id.time_layout;
      View timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }
      TripInfoItemLayoutBinding binding_timeLayout = TripInfoItemLayoutBinding.bind(timeLayout);

      id = R.id.trip_date;
      MaterialTextView tripDate = ViewBindings.findChildViewById(rootView, id);
      if (tripDate == null) {
        break missingId;
      }

      id = R.id.trip_date_options_container;
      FrameLayout tripDateOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripDateOptionsContainer == null) {
        break missingId;
      }

      id = R.id.trip_info_container;
      LinearLayout tripInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoContainer == null) {
        break missingId;
      }

      id = R.id.trip_options;
      ImageButton tripOptions = ViewBindings.findChildViewById(rootView, id);
      if (tripOptions == null) {
        break missingId;
      }

      id = R.id.trip_suggestions_recycler;
      RecyclerView tripSuggestionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tripSuggestionsRecycler == null) {
        break missingId;
      }

      id = R.id.trip_verification_layout;
      View tripVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripVerificationLayout == null) {
        break missingId;
      }
      // Verification is the last lookup, so its nested bind runs only after every other view and
      // sub-layout was found.
      TripVerificationLayoutBinding binding_tripVerificationLayout = TripVerificationLayoutBinding.bind(tripVerificationLayout);

      // The constructor receives the nested holders, not the raw included views. Callers reach a
      // sub-layout's children through these holder fields.
      return new TripInfoLayoutBinding((NestedScrollView) rootView, binding_paymentStatusLayout,
          pointsContainer, pointsDottedLine, pointsRecycler, binding_priceLayout, progressIndicator,
          binding_reportLayout, binding_seatsLayout, binding_timeLayout, tripDate,
          tripDateOptionsContainer, tripInfoContainer, tripOptions, tripSuggestionsRecycler,
          binding_tripVerificationLayout);
    }
    // This line is reached only through a break above, so id is always one of the fifteen ids
    // looked up in this method. A failure inside an item row throws from
    // TripInfoItemLayoutBinding.bind instead and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
