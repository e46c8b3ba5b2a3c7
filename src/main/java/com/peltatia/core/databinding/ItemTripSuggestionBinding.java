/*
 * Turns the item_trip_suggestion layout into a typed holder of its views. The inflate overloads
 * build the view tree and pass it to bind. bind looks up layout_suggestion_info and
 * recurrent_layout first and wraps each in its nested binding before it checks
 * suggestion_container and user_type_color. It calls the private constructor once all four are
 * found; otherwise the first missing id is named in a NullPointerException.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.peltatia.core.R;

public final class ItemTripSuggestionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSuggestionInfoBinding layoutSuggestionInfo;

  @NonNull
  public final RecurrentLayoutBinding recurrentLayout;

  @NonNull
  public final MaterialCardView suggestionContainer;

  @NonNull
  public final View userTypeColor;

  /**
   * Private, so instances exist only after bind found every view.
   */
  private ItemTripSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSuggestionInfoBinding layoutSuggestionInfo,
      @NonNull RecurrentLayoutBinding recurrentLayout,
      @NonNull MaterialCardView suggestionContainer, @NonNull View userTypeColor) {
    this.rootView = rootView;
    this.layoutSuggestionInfo = layoutSuggestionInfo;
    this.recurrentLayout = recurrentLayout;
    this.suggestionContainer = suggestionContainer;
    this.userTypeColor = userTypeColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is never left to the inflater; addView below runs only for attachToParent true,
   * which needs a non-null parent.
   */
  @NonNull
  public static ItemTripSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trip_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripSuggestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup so a break reports the right view; if suggestion_container is
    // missing, both nested bindings were already built and id equals R.id.suggestion_container
    // when the block is left.
    missingId: {
      id = R.id.layout_suggestion_info;
      View layoutSuggestionInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuggestionInfo == null) {
        break missingId;
      }
      LayoutSuggestionInfoBinding binding_layoutSuggestionInfo = LayoutSuggestionInfoBinding.bind(layoutSuggestionInfo);

      id = R.id.recurrent_layout;
      View recurrentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recurrentLayout == null) {
        break missingId;
      }
      RecurrentLayoutBinding binding_recurrentLayout = RecurrentLayoutBinding.bind(recurrentLayout);

      id = R.id.suggestion_container;
      MaterialCardView suggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionContainer == null) {
        break missingId;
      }

      id = R.id.user_type_color;
      View userTypeColor = ViewBindings.findChildViewById(rootView, id);
      if (userTypeColor == null) {
        break missingId;
      }

      return new ItemTripSuggestionBinding((ConstraintLayout) rootView, binding_layoutSuggestionInfo,
          binding_recurrentLayout, suggestionContainer, userTypeColor);
    }
    // getResourceName yields the package:type/name form, so that case gives a message ending in
    // id/suggestion_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
