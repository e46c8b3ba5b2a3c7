/*
 * Binds item_routine_day, a ConstraintLayout root with a btAddTrip Button, an rvTrips
 * RecyclerView, tvDatOfWeek and tvDatOfWeekSubtitle TextViews, and vLineSubtitle and vLineTitle
 * Views. inflate creates the tree, attaches it only when asked and passes the root to bind. bind
 * resolves the six children in a fixed order and either returns a binding holding all of them or
 * throws naming the first missing id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class ItemRoutineDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAddTrip;

  /**
   * Only the RecyclerView itself is bound. No adapter or layout manager is set here, so the caller
   * has to supply them before it shows items.
   */
  @NonNull
  public final RecyclerView rvTrips;

  @NonNull
  public final TextView tvDatOfWeek;

  @NonNull
  public final TextView tvDatOfWeekSubtitle;

  /**
   * vLineSubtitle and vLineTitle are plain Views, so only generic View properties are reachable
   * through them.
   */
  @NonNull
  public final View vLineSubtitle;

  @NonNull
  public final View vLineTitle;

  private ItemRoutineDayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAddTrip,
      @NonNull RecyclerView rvTrips, @NonNull TextView tvDatOfWeek,
      @NonNull TextView tvDatOfWeekSubtitle, @NonNull View vLineSubtitle,
      @NonNull View vLineTitle) {
    this.rootView = rootView;
    this.btAddTrip = btAddTrip;
    this.rvTrips = rvTrips;
    this.tvDatOfWeek = tvDatOfWeek;
    this.tvDatOfWeekSubtitle = tvDatOfWeekSubtitle;
    this.vLineSubtitle = vLineSubtitle;
    this.vLineTitle = vLineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoutineDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoutineDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true it must be non-null, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_routine_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoutineDayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The lookup order is bt_add_trip, rv_trips, tv_dat_of_week, tv_dat_of_week_subtitle,
    // v_line_subtitle, v_line_title. For example, if both rv_trips and v_line_title are missing,
    // only rv_trips is reported.
    missingId: {
      id = R.id.bt_add_trip;
      Button btAddTrip = ViewBindings.findChildViewById(rootView, id);
      if (btAddTrip == null) {
        break missingId;
      }

      id = R.id.rv_trips;
      RecyclerView rvTrips = ViewBindings.findChildViewById(rootView, id);
      if (rvTrips == null) {
        break missingId;
      }

      id = R.id.tv_dat_of_week;
      TextView tvDatOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDatOfWeek == null) {
        break missingId;
      }

      id = R.id.tv_dat_of_week_subtitle;
      TextView tvDatOfWeekSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDatOfWeekSubtitle == null) {
        break missingId;
      }

      id = R.id.v_line_subtitle;
      View vLineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vLineSubtitle == null) {
        break missingId;
      }

      id = R.id.v_line_title;
      View vLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (vLineTitle == null) {
        break missingId;
      }

      return new ItemRoutineDayBinding((ConstraintLayout) rootView, btAddTrip, rvTrips, tvDatOfWeek,
          tvDatOfWeekSubtitle, vLineSubtitle, vLineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
