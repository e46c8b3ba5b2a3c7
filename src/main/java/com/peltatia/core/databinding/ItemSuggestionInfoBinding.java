/*
 * Binds the item_suggestion_info layout: buttons, a progress indicator, a card container, a dotted
 * line, a recycler and two included sub-layouts that are wrapped in their own binding classes.
 * inflate creates the tree and delegates to bind. bind looks up eleven child ids in a fixed order,
 * turns the two included views into LayoutSuggestionInfoBinding and RecurrentLayoutBinding, and
 * passes everything to the private constructor. A failed lookup stops the sequence at that id and
 * reports it as missing, so bind never returns a partly filled binding.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.peltatia.core.R;
import com.peltatia.features.commons.DottedLine;

public final class ItemSuggestionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final MaterialButton chatButton;

  /**
   * Holds the binding object produced for the included layout_suggestion_info view, not the view
   * itself.
   */
  @NonNull
  public final LayoutSuggestionInfoBinding layoutSuggestionInfo;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final FrameLayout pointsContainer;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Like layoutSuggestionInfo, this is a nested binding built from the recurrent_layout view.
   */
  @NonNull
  public final RecurrentLayoutBinding recurrentLayout;

  @NonNull
  public final MaterialCardView suggestionInfoContainer;

  @NonNull
  public final DottedLine suggestionPointsDottedLine;

  @NonNull
  public final RecyclerView suggestionPointsRecycler;

  private ItemSuggestionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull MaterialButton chatButton,
      @NonNull LayoutSuggestionInfoBinding layoutSuggestionInfo,
      @NonNull MaterialButton negativeButton, @NonNull FrameLayout pointsContainer,
      @NonNull MaterialButton positiveButton, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull RecurrentLayoutBinding recurrentLayout,
      @NonNull MaterialCardView suggestionInfoContainer,
      @NonNull DottedLine suggestionPointsDottedLine,
      @NonNull RecyclerView suggestionPointsRecycler) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.chatButton = chatButton;
    this.layoutSuggestionInfo = layoutSuggestionInfo;
    this.negativeButton = negativeButton;
    this.pointsContainer = pointsContainer;
    this.positiveButton = positiveButton;
    this.progressIndicator = progressIndicator;
    this.recurrentLayout = recurrentLayout;
    this.suggestionInfoContainer = suggestionInfoContainer;
    this.suggestionPointsDottedLine = suggestionPointsDottedLine;
    this.suggestionPointsRecycler = suggestionPointsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_suggestion_info unattached and, when requested, attaches it by a separate
    // addView on parent. This keeps the value passed to bind as the inflated root rather than
    // parent.
    View root = inflater.inflate(R.layout.item_suggestion_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.chat_button;
      MaterialButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.layout_suggestion_info;
      // Fetched as a plain View because it is then passed to LayoutSuggestionInfoBinding.bind. The
      // null check comes first, so a missing include is reported with this method's message.
      View layoutSuggestionInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuggestionInfo == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method and skips the
      // missingId handler below.
      LayoutSuggestionInfoBinding binding_layoutSuggestionInfo = LayoutSuggestionInfoBinding.bind(layoutSuggestionInfo);

      id = R.id.negative_button;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.points_container;
      FrameLayout pointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainer == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recurrent_layout;
      View recurrentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recurrentLayout == null) {
        break missingId;
      }
      // Follows the same pattern as layoutSuggestionInfo. The nested bind runs only after
      // recurrent_layout is found, and its result replaces the raw View in the constructor call.
      RecurrentLayoutBinding binding_recurrentLayout = RecurrentLayoutBinding.bind(recurrentLayout);

      id = R.id.suggestion_info_container;
      MaterialCardView suggestionInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionInfoContainer == null) {
        break missingId;
      }

      id = R.id.suggestion_points_dotted_line;
      // The lookup's generic result is assigned to DottedLine, so a view of another class under
      // this id throws ClassCastException here rather than reaching the null check.
      DottedLine suggestionPointsDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (suggestionPointsDottedLine == null) {
        break missingId;
      }

      id = R.id.suggestion_points_recycler;
      RecyclerView suggestionPointsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (suggestionPointsRecycler == null) {
        break missingId;
      }

      // Constructor arguments follow field order, with the two nested bindings passed in place of
      // their raw views.
      return new ItemSuggestionInfoBinding((ConstraintLayout) rootView, buttonsContainer,
          chatButton, binding_layoutSuggestionInfo, negativeButton, pointsContainer, positiveButton,
          progressIndicator, binding_recurrentLayout, suggestionInfoContainer,
          suggestionPointsDottedLine, suggestionPointsRecycler);
    }
    // Reached through any of the eleven breaks, with id holding the constant assigned just before
    // the failed lookup. For example, a missing progress_indicator puts its resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
