/*
 * Wraps the item_line_separator_list layout, which has no child views bound here, so the binding
 * only exposes its LinearLayout root. Both inflate overloads end in bind, which does nothing but
 * check and cast the root.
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

public final class ItemLineSeparatorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemLineSeparatorListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineSeparatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineSeparatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_line_separator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineSeparatorListBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what turns a null root into an error. A root
    // that is not a LinearLayout fails at the cast below with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLineSeparatorListBinding((LinearLayout) rootView);
  }
}
