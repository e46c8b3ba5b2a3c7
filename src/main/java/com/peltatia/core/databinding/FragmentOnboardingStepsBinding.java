/*
 * Wraps the fragment_onboarding_steps layout, exposing an included toolbar, a progress bar and a
 * text view as typed final fields. Both inflate overloads build the tree from the layout and then
 * call bind. bind looks up include2, progressBar and step_number_text in that order and wraps the
 * include2 view in a ToolbarBinding. The private constructor only stores the results, and each of
 * them lives inside getRoot().
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentOnboardingStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a nested binding whose root is the view found under R.id.include2, and the
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding include2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView stepNumberText;

  private FragmentOnboardingStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding include2, @NonNull ProgressBar progressBar,
      @NonNull TextView stepNumberText) {
    this.rootView = rootView;
    this.include2 = include2;
    this.progressBar = progressBar;
    this.stepNumberText = stepNumberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, because attaching happens through addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // The toolbar is wrapped before progressBar is looked up, so an exception from
      // ToolbarBinding.bind would come ahead of a missing progress bar.
      ToolbarBinding binding_include2 = ToolbarBinding.bind(include2);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.step_number_text;
      TextView stepNumberText = ViewBindings.findChildViewById(rootView, id);
      if (stepNumberText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds.
      return new FragmentOnboardingStepsBinding((ConstraintLayout) rootView, binding_include2,
          progressBar, stepNumberText);
    }
    // id still holds the id that failed, and getResourceName gives its package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
