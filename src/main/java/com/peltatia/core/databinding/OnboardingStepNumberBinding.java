/*
 * Wraps the onboarding_step_number layout, exposing a button, a checkbox, two text fields, several
 * text views, a guideline, a plain view and a nested toolbar binding through never-null fields.
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind checks the
 * ten ids in a fixed order and builds the binding only when all of them resolve. The
 * toolbar_layout view is itself passed to ToolbarBinding.bind, so its children are reached through
 * a second binding rather than directly. The first missing id produces a NullPointerException
 * naming it.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class OnboardingStepNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPrefix;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View progressTitle;

  @NonNull
  public final TextView stepNumberText;

  @NonNull
  public final TextView textView14;

  /**
   * A ConstraintLayout guideline; it is looked up like any other child, so a layout without it
   * fails binding.
   */
  @NonNull
  public final Guideline toolbarGuideline;

  /**
   * Holds a binding, not a view: the included toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvTerms;

  /**
   * Only bind calls this, after all ten lookups and the nested toolbar bind have succeeded.
   */
  private OnboardingStepNumberBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull CheckBox cbTerms, @NonNull EditText etPhone, @NonNull EditText etPrefix,
      @NonNull View progressTitle, @NonNull TextView stepNumberText, @NonNull TextView textView14,
      @NonNull Guideline toolbarGuideline, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.cbTerms = cbTerms;
    this.etPhone = etPhone;
    this.etPrefix = etPrefix;
    this.progressTitle = progressTitle;
    this.stepNumberText = stepNumberText;
    this.textView14 = textView14;
    this.toolbarGuideline = toolbarGuideline;
    this.toolbarLayout = toolbarLayout;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStepNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStepNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only guides layout parameters, and addView does
    // any attaching.
    View root = inflater.inflate(R.layout.onboarding_step_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStepNumberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in this order and stop at the first null, so if both et_phone and tv_terms were
    // absent only et_phone would be reported.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cb_terms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_prefix;
      EditText etPrefix = ViewBindings.findChildViewById(rootView, id);
      if (etPrefix == null) {
        break missingId;
      }

      id = R.id.progress_title;
      View progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.step_number_text;
      TextView stepNumberText = ViewBindings.findChildViewById(rootView, id);
      if (stepNumberText == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View first, because the null check and the error message both need the
      // raw id before it is wrapped.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included view is handed to ToolbarBinding so its own children are found inside it;
      // this runs before tv_terms is checked, so any failure from it comes first.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Passes the wrapped toolbar binding, not the raw toolbar view found above.
      return new OnboardingStepNumberBinding((ConstraintLayout) rootView, btNext, cbTerms, etPhone,
          etPrefix, progressTitle, stepNumberText, textView14, toolbarGuideline,
          binding_toolbarLayout, tvTerms);
    }
    // The int id is turned into its resource name so the message says which view, for example
    // toolbar_guideline, was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
