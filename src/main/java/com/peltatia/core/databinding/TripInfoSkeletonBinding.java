/*
 * Gives typed access to the views of the trip_info_skeleton layout. inflate builds the layout and
 * hands its root to bind. bind looks up the one required child, a FrameLayout, and wraps it
 * together with the root, a ShimmerFrameLayout, so callers reach both through the public field and
 * getRoot.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.peltatia.core.R;

public final class TripInfoSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final FrameLayout tripDateOptionsContainer;

  private TripInfoSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull FrameLayout tripDateOptionsContainer) {
    this.rootView = rootView;
    this.tripDateOptionsContainer = tripDateOptionsContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripInfoSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripInfoSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // is the view bind needs. A non-null parent still supplies matching layout params, and the
    // view is attached below only on request.
    View root = inflater.inflate(R.layout.trip_info_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripInfoSkeletonBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.trip_date_options_container;
      FrameLayout tripDateOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripDateOptionsContainer == null) {
        break missingId;
      }

      // The root must be a ShimmerFrameLayout, because any other root type makes this cast throw
      // ClassCastException.
      return new TripInfoSkeletonBinding((ShimmerFrameLayout) rootView, tripDateOptionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
