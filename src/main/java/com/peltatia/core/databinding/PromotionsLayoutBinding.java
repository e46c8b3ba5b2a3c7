/*
 * Binds the promotions_layout tree: a FrameLayout root holding a LinearLayout and a RecyclerView.
 * inflate loads the resource and hands the root to bind, which resolves both children and builds
 * the binding through the private constructor. Both child references are required, and bind throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class PromotionsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final RecyclerView promotionsRecycler;

  private PromotionsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyStateLayout, @NonNull RecyclerView promotionsRecycler) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.promotionsRecycler = promotionsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is the inflated FrameLayout itself.
    // The later addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.promotions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // empty_state_layout is looked up first; if both children are missing, only its ID appears in
    // the message, because the first break ends the block.
    missingId: {
      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.promotions_recycler;
      RecyclerView promotionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (promotionsRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new PromotionsLayoutBinding((FrameLayout) rootView, emptyStateLayout,
          promotionsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
