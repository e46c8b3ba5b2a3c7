/*
 * Binds the item_trip_history_day layout, giving typed access to a LinearLayout root and two text
 * views named tvDatOfWeek and tvDatOfWeekSubtitle. Both creation routes, inflate and bind, produce
 * the binding through bind. bind rejects a view that lacks either child.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class ItemTripHistoryDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names follow the ids tv_dat_of_week and tv_dat_of_week_subtitle that bind looks up.
   */
  @NonNull
  public final TextView tvDatOfWeek;

  @NonNull
  public final TextView tvDatOfWeekSubtitle;

  private ItemTripHistoryDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDatOfWeek, @NonNull TextView tvDatOfWeekSubtitle) {
    this.rootView = rootView;
    this.tvDatOfWeek = tvDatOfWeek;
    this.tvDatOfWeekSubtitle = tvDatOfWeekSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripHistoryDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout parameters and is not attached;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripHistoryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trip_history_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripHistoryDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_dat_of_week;
      TextView tvDatOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDatOfWeek == null) {
        break missingId;
      }

      // Checked second, so a view lacking both children is reported as missing tv_dat_of_week, not
      // this one.
      id = R.id.tv_dat_of_week_subtitle;
      TextView tvDatOfWeekSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDatOfWeekSubtitle == null) {
        break missingId;
      }

      return new ItemTripHistoryDayBinding((LinearLayout) rootView, tvDatOfWeek,
          tvDatOfWeekSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
