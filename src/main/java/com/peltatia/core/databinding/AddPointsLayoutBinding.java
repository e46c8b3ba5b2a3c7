/*
 * Binds add_points_layout, a LinearLayout holding a RecyclerView of points and a continue
 * MaterialButton, to typed fields. Callers inflate it through either inflate overload, or wrap an
 * existing view with bind. bind checks the button first and the list second. If either is missing,
 * it throws a NullPointerException with that view's resource name instead of returning a
 * half-filled binding.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltatia.core.R;

/**
 * Typed references for add_points_layout: the list of routine points and its continue button.
 */
public final class AddPointsLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a layout whose root changes
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final RecyclerView rvPoints;

  private AddPointsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull RecyclerView rvPoints) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.rvPoints = rvPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPointsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPointsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout's root; attaching happens in the next step.
    View root = inflater.inflate(R.layout.add_points_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPointsLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null from either lookup breaks to the throw after this block.
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.rv_points;
      RecyclerView rvPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvPoints == null) {
        break missingId;
      }

      // Only reached when both views exist.
      return new AddPointsLayoutBinding((LinearLayout) rootView, continueButton, rvPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
