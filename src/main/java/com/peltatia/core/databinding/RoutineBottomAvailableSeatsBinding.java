/*
 * Binds the routine bottom available seats layout, a ConstraintLayout root whose three required
 * children, a ButtonsSelectorPicker, a save Button and a title TextView, become public fields.
 * Each inflate overload ends in bind. bind checks the children in order and throws at the first
 * absent one, naming its id, so no returned field is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;
import com.peltatia.features.commons.ButtonsSelectorPicker;

public final class RoutineBottomAvailableSeatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonsSelectorPicker bspSeats;

  @NonNull
  public final Button btSave;

  @NonNull
  public final TextView tvTitle;

  private RoutineBottomAvailableSeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonsSelectorPicker bspSeats, @NonNull Button btSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bspSeats = bspSeats;
    this.btSave = btSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutineBottomAvailableSeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutineBottomAvailableSeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the parent only shapes layout params. addView below attaches
    // once, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.routine_bottom_available_seats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutineBottomAvailableSeatsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bsp_seats;
      ButtonsSelectorPicker bspSeats = ViewBindings.findChildViewById(rootView, id);
      if (bspSeats == null) {
        break missingId;
      }

      // btSave is the same id name the amount layout uses. The lookup is scoped to this root's
      // descendants, so the two never clash.
      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after all three lookups, so a root of another type
      // throws ClassCastException here.
      return new RoutineBottomAvailableSeatsBinding((ConstraintLayout) rootView, bspSeats, btSave,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
