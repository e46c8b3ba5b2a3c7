/*
 * Binds the layout_card_unique_trip layout, exposing its card view, icon and Material text view as
 * typed fields. inflate creates the layout and delegates to bind. bind resolves routine_card,
 * routine_icon and routine_title in that order and builds the binding only if all three exist. A
 * missing one stops the lookups and is reported by name.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class LayoutCardUniqueTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView routineCard;

  @NonNull
  public final ImageView routineIcon;

  @NonNull
  public final MaterialTextView routineTitle;

  /**
   * The constructor is private; bind is the only path in, and it null-checks every view first.
   */
  private LayoutCardUniqueTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView routineCard, @NonNull ImageView routineIcon,
      @NonNull MaterialTextView routineTitle) {
    this.rootView = rootView;
    this.routineCard = routineCard;
    this.routineIcon = routineIcon;
    this.routineTitle = routineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardUniqueTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardUniqueTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is this layout's root, which bind then casts.
    View root = inflater.inflate(R.layout.layout_card_unique_trip, parent, false);
    // A true flag with a null parent would fail at addView; the single-argument overload passes
    // false and avoids this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardUniqueTripBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A break skips the return and lands on the throw, with id holding the lookup that failed.
    missingId: {
      id = R.id.routine_card;
      MaterialCardView routineCard = ViewBindings.findChildViewById(rootView, id);
      if (routineCard == null) {
        break missingId;
      }

      id = R.id.routine_icon;
      ImageView routineIcon = ViewBindings.findChildViewById(rootView, id);
      if (routineIcon == null) {
        break missingId;
      }

      // If only routine_title is absent, the card and icon resolve first, and the message names
      // routine_title.
      id = R.id.routine_title;
      MaterialTextView routineTitle = ViewBindings.findChildViewById(rootView, id);
      if (routineTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new LayoutCardUniqueTripBinding((ConstraintLayout) rootView, routineCard, routineIcon,
          routineTitle);
    }
    // The numeric ID becomes its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
