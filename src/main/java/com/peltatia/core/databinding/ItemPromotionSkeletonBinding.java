/*
 * Binds item_promotion_skeleton, a MaterialCardView root whose promotion_description,
 * promotion_image and promotion_title children are held as plain Views. It uses the same ids as
 * item_promotion, but because the fields are typed View, the skeleton layout may use any view
 * class for those slots. inflate builds and optionally attaches the tree. bind then resolves the
 * three ids in order and fails on the first missing one.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.peltatia.core.R;

public final class ItemPromotionSkeletonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so callers reach only generic View members such as visibility or
   * background, not text or image setters.
   */
  @NonNull
  public final View promotionDescription;

  @NonNull
  public final View promotionImage;

  @NonNull
  public final View promotionTitle;

  private ItemPromotionSkeletonBinding(@NonNull MaterialCardView rootView,
      @NonNull View promotionDescription, @NonNull View promotionImage,
      @NonNull View promotionTitle) {
    this.rootView = rootView;
    this.promotionDescription = promotionDescription;
    this.promotionImage = promotionImage;
    this.promotionTitle = promotionTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promotion_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionSkeletonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is reassigned before each lookup so that a break leaves the failing id in place. For
    // example, a missing promotion_image yields a message naming promotion_image, and
    // promotion_title is never checked.
    missingId: {
      id = R.id.promotion_description;
      View promotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (promotionDescription == null) {
        break missingId;
      }

      id = R.id.promotion_image;
      View promotionImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      View promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      return new ItemPromotionSkeletonBinding((MaterialCardView) rootView, promotionDescription,
          promotionImage, promotionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
