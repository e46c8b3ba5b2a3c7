/*
 * Binds item_promotion_separator, a LinearLayout root carrying a single MaterialTextView,
 * promotionSeparatorText. inflate creates the tree, adds it to parent only when asked and returns
 * bind's result. bind finds the text view by id and throws a NullPointerException naming
 * promotion_separator_text when it is absent.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class ItemPromotionSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView promotionSeparatorText;

  private ItemPromotionSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView promotionSeparatorText) {
    this.rootView = rootView;
    this.promotionSeparatorText = promotionSeparatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. With true, the inflater would
    // return parent, and bind would receive parent instead of the root.
    View root = inflater.inflate(R.layout.item_promotion_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionSeparatorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.promotion_separator_text;
      MaterialTextView promotionSeparatorText = ViewBindings.findChildViewById(rootView, id);
      if (promotionSeparatorText == null) {
        break missingId;
      }

      // Reaching this line means the lookup succeeded, so the binding never holds a null text
      // view.
      return new ItemPromotionSeparatorBinding((LinearLayout) rootView, promotionSeparatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
