/*
 * Binds an onboarding country-selection screen under a ConstraintLayout root: buttons, a country
 * list RecyclerView, step and title text, a guideline, a plain progressTitle view, and an included
 * toolbar held as a nested ToolbarBinding. inflate creates the tree from
 * R.layout.onboarding_step_1_country_selctor and passes its root to bind. bind resolves the eight
 * ids in order, and for the toolbar include it wraps the found view with ToolbarBinding.bind. It
 * builds the binding only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

@SuppressWarnings("UnusedDeclaration")
public final class OnboardingStep1CountrySelctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button etCountry;

  /**
   * Typed as plain View, so only View members are available here without a cast.
   */
  @NonNull
  public final View progressTitle;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final TextView stepNumberText;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final Guideline toolbarGuideline;

  /**
   * The included toolbar, exposed as its own binding, so its inner views are reached through this
   * field rather than through a raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, once all eight lookups have returned non-null.
   */
  private OnboardingStep1CountrySelctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNext, @NonNull Button etCountry, @NonNull View progressTitle,
      @NonNull RecyclerView rvCountries, @NonNull TextView stepNumberText,
      @NonNull TextView textView14, @NonNull Guideline toolbarGuideline,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.etCountry = etCountry;
    this.progressTitle = progressTitle;
    this.rvCountries = rvCountries;
    this.stepNumberText = stepNumberText;
    this.textView14 = textView14;
    this.toolbarGuideline = toolbarGuideline;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStep1CountrySelctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStep1CountrySelctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the screen's own root instead of parent; parent still supplies layout
    // params when it is given.
    View root = inflater.inflate(R.layout.onboarding_step_1_country_selctor, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStep1CountrySelctorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    // Each lookup first stores its id, and a null result breaks out with that id intact; later
    // lookups run only after every earlier one succeeded.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_country;
      Button etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.progress_title;
      View progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.rv_countries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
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
      // The toolbar include is found as a plain View first, so its absence is reported as
      // toolbar_layout before any nested lookup happens.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built last, after every direct child has been found; ToolbarBinding.bind then resolves the
      // toolbar layout's own children from the found view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Example: with all eight found, the cast to ConstraintLayout succeeds and the nested
      // binding is stored in toolbarLayout; a root of another type would throw ClassCastException
      // here.
      return new OnboardingStep1CountrySelctorBinding((ConstraintLayout) rootView, btNext, etCountry,
          progressTitle, rvCountries, stepNumberText, textView14, toolbarGuideline,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so the message names the first view in lookup order, from bt_next
    // through toolbar_layout, that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
