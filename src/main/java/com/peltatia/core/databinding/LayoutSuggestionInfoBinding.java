/*
 * Wraps the suggestion info layout, a ConstraintLayout whose children include plain views and
 * three included sub-layouts that are exposed as bindings of their own rather than as raw views.
 * bind finds every child under the root in field order. For each included layout it finds the
 * include's root view by id and passes it to that nested binding's bind, so the nested bindings
 * are built during this call. Two fields, layoutPrice and layoutTime, reuse LayoutIconTextBinding,
 * each tied to its own included root.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class LayoutSuggestionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final MaterialTextView extraTime;

  /**
   * Each LayoutIconTextBinding searches only under its own included root. Because of that, the
   * icon and text ids inside the price and time copies do not collide, even though both copies use
   * the same ids.
   */
  @NonNull
  public final LayoutIconTextBinding layoutPrice;

  @NonNull
  public final LayoutIconTextBinding layoutTime;

  @NonNull
  public final LayoutUserImageSmallBinding layoutUserImage;

  @NonNull
  public final MaterialTextView ratingAverage;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final LinearLayout suggestionUserInfoContainer;

  @NonNull
  public final MaterialTextView userName;

  /**
   * Private, so construction goes only through bind. layoutPrice and layoutTime share a type, and
   * so do several text and container parameters, so the compiler cannot catch a swapped argument.
   */
  private LayoutSuggestionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatIcon, @NonNull MaterialTextView extraTime,
      @NonNull LayoutIconTextBinding layoutPrice, @NonNull LayoutIconTextBinding layoutTime,
      @NonNull LayoutUserImageSmallBinding layoutUserImage,
      @NonNull MaterialTextView ratingAverage, @NonNull LinearLayout ratingContainer,
      @NonNull LinearLayout suggestionUserInfoContainer, @NonNull MaterialTextView userName) {
    this.rootView = rootView;
    this.chatIcon = chatIcon;
    this.extraTime = extraTime;
    this.layoutPrice = layoutPrice;
    this.layoutTime = layoutTime;
    this.layoutUserImage = layoutUserImage;
    this.ratingAverage = ratingAverage;
    this.ratingContainer = ratingContainer;
    this.suggestionUserInfoContainer = suggestionUserInfoContainer;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_suggestion_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestionInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chat_icon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.extra_time;
      MaterialTextView extraTime = ViewBindings.findChildViewById(rootView, id);
      if (extraTime == null) {
        break missingId;
      }

      id = R.id.layout_price;
      // The include is looked up as a plain View because only its id matters here. Its concrete
      // type is checked later by the cast inside the nested bind.
      View layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception, naming an id inside the included
      // layout such as R.id.icon, before any of the later outer ids are checked.
      LayoutIconTextBinding binding_layoutPrice = LayoutIconTextBinding.bind(layoutPrice);

      id = R.id.layout_time;
      View layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }
      LayoutIconTextBinding binding_layoutTime = LayoutIconTextBinding.bind(layoutTime);

      id = R.id.layout_user_image;
      View layoutUserImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserImage == null) {
        break missingId;
      }
      // The user image include is passed on the same way. What that binding needs from the view is
      // decided by LayoutUserImageSmallBinding.bind.
      LayoutUserImageSmallBinding binding_layoutUserImage =
          LayoutUserImageSmallBinding.bind(layoutUserImage);

      id = R.id.rating_average;
      MaterialTextView ratingAverage = ViewBindings.findChildViewById(rootView, id);
      if (ratingAverage == null) {
        break missingId;
      }

      id = R.id.rating_container;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.suggestion_user_info_container;
      LinearLayout suggestionUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.user_name;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Arguments follow constructor order. binding_layoutPrice must come before
      // binding_layoutTime to land in the matching fields.
      return new LayoutSuggestionInfoBinding((ConstraintLayout) rootView, chatIcon, extraTime,
          binding_layoutPrice, binding_layoutTime, binding_layoutUserImage, ratingAverage,
          ratingContainer, suggestionUserInfoContainer, userName);
    }
    // id holds the outer lookup that failed. Failures inside nested binds throw before reaching
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
