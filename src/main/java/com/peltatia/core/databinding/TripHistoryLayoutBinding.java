/*
 * Binds the trip_history_layout resource to an immutable holder of its LinearLayout root, an
 * empty-history container, a back image and a RecyclerView for the list. inflate creates the view
 * tree and passes the root to bind. bind requires all three children and throws a
 * NullPointerException naming the first one missing, checking in the order container, back image,
 * list. A bound holder therefore has the empty container and the list at once, so neither one's
 * presence can signal which state is shown.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class TripHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyHistoryContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvTripHistoryList;

  private TripHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyHistoryContainer, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvTripHistoryList) {
    this.rootView = rootView;
    this.emptyHistoryContainer = emptyHistoryContainer;
    this.ivBack = ivBack;
    this.rvTripHistoryList = rvTripHistoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. The explicit addView does the
    // attaching, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.trip_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripHistoryLayoutBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_history_container;
      LinearLayout emptyHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistoryContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The list is checked last, so a missing list is reported only when the container and the
      // back image were both found.
      id = R.id.rv_trip_history_list;
      RecyclerView rvTripHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvTripHistoryList == null) {
        break missingId;
      }

      return new TripHistoryLayoutBinding((LinearLayout) rootView, emptyHistoryContainer, ivBack,
          rvTripHistoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
