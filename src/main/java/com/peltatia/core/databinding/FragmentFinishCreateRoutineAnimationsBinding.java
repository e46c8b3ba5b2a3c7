/*
 * Gives typed access to the finish create routine animations layout. The layout contains an
 * animation image, a second ConstraintLayout, a continue button, two text views, a linear layout
 * and a loading progress bar. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the seven children in a fixed order, casts the root to ConstraintLayout and returns a
 * binding whose fields are all set. If any child is missing, bind aborts with a
 * NullPointerException naming the first missing ID.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class FragmentFinishCreateRoutineAnimationsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to ConstraintLayout, so the layout's root
   * element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationImageView;

  /**
   * A second ConstraintLayout found by ID under the root. It is a different view from rootView,
   * and rootView itself is never looked up by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialTextView infoTV;

  @NonNull
  public final LinearLayout linearTextViews;

  @NonNull
  public final MaterialTextView newsTv;

  @NonNull
  public final ProgressBar progressBarLoading;

  private FragmentFinishCreateRoutineAnimationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationImageView, @NonNull ConstraintLayout container,
      @NonNull MaterialButton continueButton, @NonNull MaterialTextView infoTV,
      @NonNull LinearLayout linearTextViews, @NonNull MaterialTextView newsTv,
      @NonNull ProgressBar progressBarLoading) {
    this.rootView = rootView;
    this.animationImageView = animationImageView;
    this.container = container;
    this.continueButton = continueButton;
    this.infoTV = infoTV;
    this.linearTextViews = linearTextViews;
    this.newsTv = newsTv;
    this.progressBarLoading = progressBarLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinishCreateRoutineAnimationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no container layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinishCreateRoutineAnimationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a parent only shapes the layout params. addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_finish_create_routine_animations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinishCreateRoutineAnimationsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order is animation image, container, continue button, info text, linear layout,
      // news text, then progress bar. Only the first absent view in this order is reported.
      id = R.id.animationImageView;
      ImageView animationImageView = ViewBindings.findChildViewById(rootView, id);
      if (animationImageView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.infoTV;
      // findChildViewById takes its result type from the assignment, so a view with this ID of a
      // different class fails with ClassCastException instead of returning null.
      MaterialTextView infoTV = ViewBindings.findChildViewById(rootView, id);
      if (infoTV == null) {
        break missingId;
      }

      id = R.id.linearTextViews;
      LinearLayout linearTextViews = ViewBindings.findChildViewById(rootView, id);
      if (linearTextViews == null) {
        break missingId;
      }

      id = R.id.newsTv;
      MaterialTextView newsTv = ViewBindings.findChildViewById(rootView, id);
      if (newsTv == null) {
        break missingId;
      }

      // This is the last lookup, so a missing progress bar is reported only after the six earlier
      // views have all been found.
      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeed. The argument order must match the
      // constructor, since infoTV and newsTv share a type, as do rootView and container, and a
      // swap would still compile.
      return new FragmentFinishCreateRoutineAnimationsBinding((ConstraintLayout) rootView,
          animationImageView, container, continueButton, infoTV, linearTextViews, newsTv,
          progressBarLoading);
    }
    // id holds the last ID assigned before the break. For example, a missing newsTv leaves id at
    // R.id.newsTv, and getResourceName turns it into the name shown in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
