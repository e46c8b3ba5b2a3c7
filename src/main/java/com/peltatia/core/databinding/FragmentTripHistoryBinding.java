/*
 * Binds the fragment_trip_history layout, whose LinearLayout root holds a skeleton placeholder, an
 * included toolbar, the history content and a ViewSwitcher. bind looks up the three included
 * layouts, wrapping each in its own binding as soon as it is found, then looks up the switcher.
 * The result is constructed only after all four lookups pass. Callers reach bind either directly
 * with an existing view or through inflate, and a missing id ends the lookups and is reported by
 * name.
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

public final class FragmentTripHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TripHistorySkeletonBinding itemTripHistorySkeleton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TripHistoryLayoutBinding tripHistoryLayout;

  @NonNull
  public final ViewSwitcher tripHistorySwitcher;

  private FragmentTripHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TripHistorySkeletonBinding itemTripHistorySkeleton,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TripHistoryLayoutBinding tripHistoryLayout,
      @NonNull ViewSwitcher tripHistorySwitcher) {
    this.rootView = rootView;
    this.itemTripHistorySkeleton = itemTripHistorySkeleton;
    this.toolbarLayout = toolbarLayout;
    this.tripHistoryLayout = tripHistoryLayout;
    this.tripHistorySwitcher = tripHistorySwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root can take parent's layout params. Because the root is added
    // afterwards, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trip_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripHistoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // break missingId jumps past the return with id still holding the id just searched. If only
    // trip_history_layout is absent, the message names it even though the skeleton and toolbar
    // were already bound.
    missingId: {
      id = R.id.item_trip_history_skeleton;
      View itemTripHistorySkeleton = ViewBindings.findChildViewById(rootView, id);
      if (itemTripHistorySkeleton == null) {
        break missingId;
      }
      // The skeleton and history layouts become separate bindings here, so callers reach their
      // children through those fields rather than through this class.
      TripHistorySkeletonBinding binding_itemTripHistorySkeleton = TripHistorySkeletonBinding.bind(itemTripHistorySkeleton);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.trip_history_layout;
      View tripHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryLayout == null) {
        break missingId;
      }
      TripHistoryLayoutBinding binding_tripHistoryLayout = TripHistoryLayoutBinding.bind(tripHistoryLayout);

      id = R.id.trip_history_switcher;
      // A view with this id that is not a ViewSwitcher throws ClassCastException on assignment.
      ViewSwitcher tripHistorySwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tripHistorySwitcher == null) {
        break missingId;
      }

      return new FragmentTripHistoryBinding((LinearLayout) rootView, binding_itemTripHistorySkeleton,
          binding_toolbarLayout, binding_tripHistoryLayout, tripHistorySwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
