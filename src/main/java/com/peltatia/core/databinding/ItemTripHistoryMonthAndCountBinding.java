/*
 * Binds the item_trip_history_month_and_count layout, giving typed access to a LinearLayout root
 * and two MaterialTextView children, tvTitleMonth and tvTripCount. The inflate overloads and bind
 * share one path: the view tree reaches bind, and both of its lookups must succeed before the
 * private constructor runs.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class ItemTripHistoryMonthAndCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvTitleMonth;

  @NonNull
  public final MaterialTextView tvTripCount;

  private ItemTripHistoryMonthAndCountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvTitleMonth, @NonNull MaterialTextView tvTripCount) {
    this.rootView = rootView;
    this.tvTitleMonth = tvTitleMonth;
    this.tvTripCount = tvTripCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripHistoryMonthAndCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripHistoryMonthAndCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters to the inflated root; attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.item_trip_history_month_and_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripHistoryMonthAndCountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A view lacking tv_title_month fails at this first check, and the message names it even if
      // tv_trip_count is also absent.
      id = R.id.tv_title_month;
      MaterialTextView tvTitleMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMonth == null) {
        break missingId;
      }

      id = R.id.tv_trip_count;
      MaterialTextView tvTripCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTripCount == null) {
        break missingId;
      }

      return new ItemTripHistoryMonthAndCountBinding((LinearLayout) rootView, tvTitleMonth,
          tvTripCount);
    }
    // Reached only through a break, with id holding the constant set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
