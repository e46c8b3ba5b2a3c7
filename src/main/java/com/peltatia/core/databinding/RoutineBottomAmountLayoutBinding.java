/*
 * Binds the routine bottom amount layout, a ConstraintLayout root whose five required children,
 * among them an AmountPicker and a save Button, become public fields. Both inflate overloads end
 * in bind. bind looks the children up in a fixed order and throws at the first absent one, so a
 * returned binding never holds a null view.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;
import com.peltatia.core.features.commons.AmountPicker;

public final class RoutineBottomAmountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmountPicker apPrice;

  @NonNull
  public final Button btSave;

  @NonNull
  public final MaterialTextView recommendedPrice;

  /**
   * Bound as its own field apart from recommendedPrice, so the card and the text can be handled
   * separately.
   */
  @NonNull
  public final MaterialCardView recommendedPriceContainer;

  @NonNull
  public final TextView tvTitle;

  private RoutineBottomAmountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountPicker apPrice, @NonNull Button btSave,
      @NonNull MaterialTextView recommendedPrice,
      @NonNull MaterialCardView recommendedPriceContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.apPrice = apPrice;
    this.btSave = btSave;
    this.recommendedPrice = recommendedPrice;
    this.recommendedPriceContainer = recommendedPriceContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutineBottomAmountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutineBottomAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflate time. addView below does the attaching,
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.routine_bottom_amount_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutineBottomAmountLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ap_price;
      AmountPicker apPrice = ViewBindings.findChildViewById(rootView, id);
      if (apPrice == null) {
        break missingId;
      }

      // This id is spelled btSave, not in the snake case of its neighbours. It has to match the
      // layout exactly, because a renamed id leaves R.id.btSave undefined.
      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.recommended_price;
      MaterialTextView recommendedPrice = ViewBindings.findChildViewById(rootView, id);
      if (recommendedPrice == null) {
        break missingId;
      }

      id = R.id.recommended_price_container;
      MaterialCardView recommendedPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendedPriceContainer == null) {
        break missingId;
      }

      // Last in order, so the message names tv_title only when the four earlier lookups have all
      // succeeded.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child is present.
      return new RoutineBottomAmountLayoutBinding((ConstraintLayout) rootView, apPrice, btSave,
          recommendedPrice, recommendedPriceContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
