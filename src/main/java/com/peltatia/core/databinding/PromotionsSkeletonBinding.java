/*
 * Wraps the promotions_skeleton layout, whose root is a ShimmerFrameLayout and which exposes no
 * child views. inflate loads the resource and passes the root to bind, which only checks it for
 * null and casts it.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.peltatia.core.R;

public final class PromotionsSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private PromotionsSkeletonBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionsSkeletonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionsSkeletonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotions_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionsSkeletonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
    // NullPointerException labelled "rootView". With no child lookups, it is the only check before
    // the cast, which still requires a ShimmerFrameLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PromotionsSkeletonBinding((ShimmerFrameLayout) rootView);
  }
}
