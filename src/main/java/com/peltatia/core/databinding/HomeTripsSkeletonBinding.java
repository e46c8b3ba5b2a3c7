/*
 * Binds the home trips skeleton layout, whose root is a ShimmerFrameLayout with one required
 * LinearLayout child. inflate builds the tree, and bind resolves the child and then casts the
 * root.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.peltatia.core.R;

public final class HomeTripsSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout tripsLayout;

  private HomeTripsSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull LinearLayout tripsLayout) {
    this.rootView = rootView;
    this.tripsLayout = tripsLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTripsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTripsSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment forced off lets the inflater give the root layout params
    // for that parent, while still returning the root itself.
    View root = inflater.inflate(R.layout.home_trips_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTripsSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only trips_layout is required. If it is absent, id still holds its value when the block is
      // left, and the exception names it.
      id = R.id.trips_layout;
      LinearLayout tripsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripsLayout == null) {
        break missingId;
      }

      // The cast to ShimmerFrameLayout comes after the lookup, so a root of another type throws
      // ClassCastException only once the child exists.
      return new HomeTripsSkeletonBinding((ShimmerFrameLayout) rootView, tripsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
