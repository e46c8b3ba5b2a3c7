/*
 * Binds the fragment_trip_info layout: a LinearLayout root with the trip info content, its
 * skeleton placeholder and a ViewSwitcher. inflate builds the tree and calls bind, which resolves
 * the three ids in order and wraps the two included layouts in their own bindings. It returns only
 * when all three exist; otherwise the first missing id is named in a NullPointerException.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentTripInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TripInfoLayoutBinding tripInfoLayout;

  @NonNull
  public final TripInfoSkeletonBinding tripInfoSkeleton;

  @NonNull
  public final ViewSwitcher tripInfoSwitcher;

  private FragmentTripInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TripInfoLayoutBinding tripInfoLayout,
      @NonNull TripInfoSkeletonBinding tripInfoSkeleton,
      @NonNull ViewSwitcher tripInfoSwitcher) {
    this.rootView = rootView;
    this.tripInfoLayout = tripInfoLayout;
    this.tripInfoSkeleton = tripInfoSkeleton;
    this.tripInfoSwitcher = tripInfoSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_trip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id always holds the most recent lookup, so a break reports exactly that one. If
    // trip_info_skeleton is missing, trip_info_switcher is never searched.
    missingId: {
      id = R.id.trip_info_layout;
      View tripInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoLayout == null) {
        break missingId;
      }
      TripInfoLayoutBinding binding_tripInfoLayout = TripInfoLayoutBinding.bind(tripInfoLayout);

      id = R.id.trip_info_skeleton;
      View tripInfoSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoSkeleton == null) {
        break missingId;
      }
      TripInfoSkeletonBinding binding_tripInfoSkeleton = TripInfoSkeletonBinding.bind(tripInfoSkeleton);

      id = R.id.trip_info_switcher;
      // The assignment casts the found view to ViewSwitcher, throwing ClassCastException on a
      // mismatched type.
      ViewSwitcher tripInfoSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoSwitcher == null) {
        break missingId;
      }

      return new FragmentTripInfoBinding((LinearLayout) rootView, binding_tripInfoLayout,
          binding_tripInfoSkeleton, tripInfoSwitcher);
    }
    // getResourceName expands the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
