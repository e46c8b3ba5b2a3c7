/*
 * Binds the layout_filter_trip_history layout: a button, a guideline, a RecyclerView and a title,
 * all under a LinearLayout root. Either inflate overload creates the layout and calls bind. bind
 * looks up the four IDs in order, throwing on the first one missing, and otherwise passes the
 * views to the private constructor. bind sets no adapter or listener; the views are returned as
 * inflated.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class LayoutFilterTripHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView rvTripHistoryFilters;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance comes from bind with all four views present.
   */
  private LayoutFilterTripHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button btPositive,
      @NonNull Guideline guideline, @NonNull RecyclerView rvTripHistoryFilters,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btPositive = btPositive;
    this.guideline = guideline;
    this.rvTripHistoryFilters = rvTripHistoryFilters;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterTripHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterTripHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root; attaching, if requested, happens on
    // the next line.
    View root = inflater.inflate(R.layout.layout_filter_trip_history, parent, false);
    // When the flag is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterTripHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks to the throw below, leaving id at the failing ID.
    missingId: {
      id = R.id.bt_positive;
      Button btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      // The guideline is required like any other view; its absence fails bind even though it is
      // only a layout helper.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The RecyclerView is bound without an adapter or layout manager.
      id = R.id.rv_trip_history_filters;
      RecyclerView rvTripHistoryFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvTripHistoryFilters == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException.
      return new LayoutFilterTripHistoryBinding((LinearLayout) rootView, btPositive, guideline,
          rvTripHistoryFilters, tvTitle);
    }
    // If bt_positive is missing, this runs right after the first lookup, and the message names
    // bt_positive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
