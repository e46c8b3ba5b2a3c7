/*
 * Wraps the item_promotion_separator_skeleton layout and exposes only its LinearLayout root, since
 * no child views are bound. inflate creates the tree and optionally attaches it. bind merely
 * rejects a null root and casts it, so any LinearLayout can be wrapped.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.core.R;

public final class ItemPromotionSeparatorSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPromotionSeparatorSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionSeparatorSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionSeparatorSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promotion_separator_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionSeparatorSkeletonBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only thing that fails on a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPromotionSeparatorSkeletonBinding((LinearLayout) rootView);
  }
}
