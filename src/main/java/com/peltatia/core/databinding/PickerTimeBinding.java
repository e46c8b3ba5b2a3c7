/*
 * Binds the picker_time layout, a ConstraintLayout root holding two RecyclerViews and a TextView,
 * to final public fields. Both inflate overloads end in bind, which looks up rv_hour, rv_minutes
 * and tv_separator in order. It throws for the first one missing, so a returned binding has all
 * three set. Adapters and content are left to callers.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class PickerTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHour;

  @NonNull
  public final RecyclerView rvMinutes;

  @NonNull
  public final TextView tvSeparator;

  /**
   * Private; instances come only from bind after every lookup has succeeded.
   */
  private PickerTimeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvHour,
      @NonNull RecyclerView rvMinutes, @NonNull TextView tvSeparator) {
    this.rootView = rootView;
    this.rvHour = rvHour;
    this.rvMinutes = rvMinutes;
    this.tvSeparator = tvSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the addView below,
    // which fails if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.picker_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerTimeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves the failing one for the
    // message.
    missingId: {
      id = R.id.rv_hour;
      RecyclerView rvHour = ViewBindings.findChildViewById(rootView, id);
      if (rvHour == null) {
        break missingId;
      }

      id = R.id.rv_minutes;
      RecyclerView rvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (rvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_separator;
      TextView tvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new PickerTimeBinding((ConstraintLayout) rootView, rvHour, rvMinutes, tvSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
