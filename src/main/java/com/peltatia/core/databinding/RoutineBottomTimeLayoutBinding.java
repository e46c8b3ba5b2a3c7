/*
 * Binds the routine bottom time layout, a LinearLayout root with nine required children: among
 * them a TimePicker, paired plus and minus image buttons, a next Button and several
 * MaterialTextViews. Both inflate overloads hand the root to bind. bind checks the children in the
 * order their fields are declared and throws at the first absent one, naming its id. A returned
 * binding therefore never holds a null view, and because each field is final, views for a
 * different root need a fresh binding.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class RoutineBottomTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields and lookups follow alphabetical id order, which is why this minus button comes before
   * btNext and btPlusRangeTime.
   */
  @NonNull
  public final ImageButton btMinusRangeTime;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageButton btPlusRangeTime;

  @NonNull
  public final MaterialTextView matchTimeRange;

  @NonNull
  public final MaterialTextView searchRangeTv;

  @NonNull
  public final MaterialCardView timeRangeContainer;

  @NonNull
  public final MaterialTextView timeRangeToSearchMatch;

  @NonNull
  public final TimePicker tpTime;

  @NonNull
  public final MaterialTextView tvTitle;

  private RoutineBottomTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btMinusRangeTime, @NonNull Button btNext,
      @NonNull ImageButton btPlusRangeTime, @NonNull MaterialTextView matchTimeRange,
      @NonNull MaterialTextView searchRangeTv, @NonNull MaterialCardView timeRangeContainer,
      @NonNull MaterialTextView timeRangeToSearchMatch, @NonNull TimePicker tpTime,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btMinusRangeTime = btMinusRangeTime;
    this.btNext = btNext;
    this.btPlusRangeTime = btPlusRangeTime;
    this.matchTimeRange = matchTimeRange;
    this.searchRangeTv = searchRangeTv;
    this.timeRangeContainer = timeRangeContainer;
    this.timeRangeToSearchMatch = timeRangeToSearchMatch;
    this.tpTime = tpTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutineBottomTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutineBottomTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false leaves the parent only shaping layout params. addView below does the single
    // attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.routine_bottom_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutineBottomTimeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bt_minus_range_time;
      ImageButton btMinusRangeTime = ViewBindings.findChildViewById(rootView, id);
      if (btMinusRangeTime == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_plus_range_time;
      ImageButton btPlusRangeTime = ViewBindings.findChildViewById(rootView, id);
      if (btPlusRangeTime == null) {
        break missingId;
      }

      id = R.id.match_time_range;
      MaterialTextView matchTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (matchTimeRange == null) {
        break missingId;
      }

      id = R.id.search_range_tv;
      MaterialTextView searchRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (searchRangeTv == null) {
        break missingId;
      }

      // findChildViewById searches every depth under the root, so this card and the text views are
      // found wherever they nest.
      id = R.id.time_range_container;
      MaterialCardView timeRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeContainer == null) {
        break missingId;
      }

      id = R.id.time_range_to_search_match;
      MaterialTextView timeRangeToSearchMatch = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeToSearchMatch == null) {
        break missingId;
      }

      // If the view under tp_time is not a TimePicker, the cast at this assignment throws
      // ClassCastException instead of reaching the missing-view message.
      id = R.id.tp_time;
      TimePicker tpTime = ViewBindings.findChildViewById(rootView, id);
      if (tpTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Several of them share the
      // MaterialTextView type, so a swap here would still compile.
      return new RoutineBottomTimeLayoutBinding((LinearLayout) rootView, btMinusRangeTime, btNext,
          btPlusRangeTime, matchTimeRange, searchRangeTv, timeRangeContainer,
          timeRangeToSearchMatch, tpTime, tvTitle);
    }
    // Reached only through a break, so id holds the first of the nine ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
