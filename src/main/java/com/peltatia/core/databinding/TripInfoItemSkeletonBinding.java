/*
 * Wraps the trip_info_item_skeleton resource, whose root is a FrameLayout, in a holder that
 * exposes only that root, with no child views to check.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltatia.core.R;

public final class TripInfoItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TripInfoItemSkeletonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripInfoItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripInfoItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_info_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripInfoItemSkeletonBinding bind(@NonNull View rootView) {
    // Nothing else in bind dereferences rootView, so this check turns a null root into an
    // immediate NullPointerException instead of a holder holding null. A non-null root of another
    // class still fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TripInfoItemSkeletonBinding((FrameLayout) rootView);
  }
}
