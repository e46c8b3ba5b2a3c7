/*
 * Binds the picker_trip_header layout, a ConstraintLayout root with an ImageView and two
 * TextViews, to final public fields. The inflate overloads end in bind, which checks
 * iv_menu_button, tv_header_disabled and tv_header_title in that order. It throws for the first
 * one absent, so every field of a returned binding is set.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class PickerTripHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so a view of another class at this ID fails bind with
   * ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final ImageView ivMenuButton;

  @NonNull
  public final TextView tvHeaderDisabled;

  @NonNull
  public final TextView tvHeaderTitle;

  private PickerTripHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenuButton, @NonNull TextView tvHeaderDisabled,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.ivMenuButton = ivMenuButton;
    this.tvHeaderDisabled = tvHeaderDisabled;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerTripHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerTripHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.picker_trip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerTripHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_menu_button;
      ImageView ivMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuButton == null) {
        break missingId;
      }

      id = R.id.tv_header_disabled;
      TextView tvHeaderDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDisabled == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      return new PickerTripHeaderBinding((ConstraintLayout) rootView, ivMenuButton, tvHeaderDisabled,
          tvHeaderTitle);
    }
    // Reached only by a break; getResourceName expands the stored ID, so a missing title view
    // yields a message ending in id/tv_header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
