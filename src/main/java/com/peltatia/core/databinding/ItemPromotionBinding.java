/*
 * Binds the item_promotion layout, a MaterialCardView root with promotionTitle,
 * promotionDescription and promotionImage children. A caller gets a binding either through
 * inflate, which creates and optionally attaches the card, or through bind on an already inflated
 * card. Either way the root and its three children are found once and stored in final fields, so
 * later code reads them without searching the tree again.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

/**
 * All fields are final and set once by the private constructor, so a binding stays tied to one
 * view tree for its lifetime.
 */
public final class ItemPromotionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView promotionDescription;

  @NonNull
  public final ShapeableImageView promotionImage;

  @NonNull
  public final MaterialTextView promotionTitle;

  private ItemPromotionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView promotionDescription, @NonNull ShapeableImageView promotionImage,
      @NonNull MaterialTextView promotionTitle) {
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
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The lookup order (description, image, title) decides which id is reported when several are
    // missing: only the first absent one reaches the exception.
    missingId: {
      id = R.id.promotion_description;
      MaterialTextView promotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (promotionDescription == null) {
        break missingId;
      }

      id = R.id.promotion_image;
      ShapeableImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      MaterialTextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      // Casting to MaterialCardView requires the layout's root to be that class or a subclass of
      // it.
      return new ItemPromotionBinding((MaterialCardView) rootView, promotionDescription,
          promotionImage, promotionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
