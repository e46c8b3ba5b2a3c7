/*
 * Binds the fragment_ratings layout: a toolbar, a view switcher, and nested bindings for a ratings
 * content layout and its skeleton. inflate produces the view tree and delegates to bind. bind
 * finds each required child, wraps the three included layouts in their own binding objects, and
 * passes the results to the private constructor. A missing ID aborts binding with a
 * NullPointerException that names the resource.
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

public final class FragmentRatingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingsLayoutBinding ratingsLayout;

  @NonNull
  public final RatingsSkeletonBinding ratingsSkeleton;

  /**
   * Uses ToolbarAlternativeBinding rather than the ToolbarBinding used by the public profile and
   * routine bindings, so its fields come from a different included toolbar layout.
   */
  @NonNull
  public final ToolbarAlternativeBinding toolbarLayout;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  private FragmentRatingsBinding(@NonNull LinearLayout rootView,
      @NonNull RatingsLayoutBinding ratingsLayout,
      @NonNull RatingsSkeletonBinding ratingsSkeleton,
      @NonNull ToolbarAlternativeBinding toolbarLayout, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.ratingsLayout = ratingsLayout;
    this.ratingsSkeleton = ratingsSkeleton;
    this.toolbarLayout = toolbarLayout;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller attaches getRoot wherever it is needed.
   */
  @NonNull
  public static FragmentRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching happens through addView, so
   * bind always receives the layout's own root.
   */
  @NonNull
  public static FragmentRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return, and leaves id naming the
    // child that was not found.
    missingId: {
      id = R.id.ratings_layout;
      View ratingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingsLayout == null) {
        break missingId;
      }
      // Binding right away means that if the included layout itself lacks a required view, the
      // exception comes from RatingsLayoutBinding.bind before toolbar_layout or view_switcher is
      // checked.
      RatingsLayoutBinding binding_ratingsLayout = RatingsLayoutBinding.bind(ratingsLayout);

      id = R.id.ratings_skeleton;
      View ratingsSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ratingsSkeleton == null) {
        break missingId;
      }
      RatingsSkeletonBinding binding_ratingsSkeleton = RatingsSkeletonBinding.bind(ratingsSkeleton);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarAlternativeBinding binding_toolbarLayout = ToolbarAlternativeBinding.bind(toolbarLayout);

      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new FragmentRatingsBinding((LinearLayout) rootView, binding_ratingsLayout,
          binding_ratingsSkeleton, binding_toolbarLayout, viewSwitcher);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
