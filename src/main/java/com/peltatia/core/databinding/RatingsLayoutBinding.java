/*
 * Inflates or wraps the ratings layout, a FrameLayout root whose empty-state LinearLayout and
 * RecyclerView become public fields. Every inflate path ends in bind. bind looks up the two
 * children in a fixed order and fails fast with the resource name of the first one that is absent.
 * Callers therefore get either a fully populated binding or an exception.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class RatingsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final RecyclerView ratingsRecycler;

  private RatingsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyStateLayout, @NonNull RecyclerView ratingsRecycler) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.ratingsRecycler = ratingsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching is done once, by addView below, and
    // only when asked.
    View root = inflater.inflate(R.layout.ratings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ids are checked in the order written, so if both children are missing the message names
    // empty_state_layout.
    missingId: {
      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.ratings_recycler;
      RecyclerView ratingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ratingsRecycler == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a FrameLayout fails here
      // with ClassCastException after both lookups succeed.
      return new RatingsLayoutBinding((FrameLayout) rootView, emptyStateLayout, ratingsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
