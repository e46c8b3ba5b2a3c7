/*
 * Binds the fragment_trip_verification_onboarding_alternative layout, whose ConstraintLayout root
 * holds three MaterialTextViews, two ImageViews, an options LinearLayout and a plain View. bind
 * checks the seven ids in a fixed order, each typed by its assignment, and builds the binding only
 * once every one is found. Both inflate overloads end in bind, so a layout missing any of these
 * ids fails the same way whether inflated here or elsewhere: with a NullPointerException naming
 * the first absent id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class FragmentTripVerificationOnboardingAlternativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView allowAlwaysText;

  @NonNull
  public final ImageView circularSelectorSelected;

  @NonNull
  public final MaterialTextView onboardingSubtitle;

  @NonNull
  public final MaterialTextView onboardingTitle;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final ImageView selectedItemArrow;

  /**
   * Typed as a plain View, so any view class with this id is accepted without a type check.
   */
  @NonNull
  public final View selectedOptionBackground;

  private FragmentTripVerificationOnboardingAlternativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView allowAlwaysText, @NonNull ImageView circularSelectorSelected,
      @NonNull MaterialTextView onboardingSubtitle, @NonNull MaterialTextView onboardingTitle,
      @NonNull LinearLayout optionsContainer, @NonNull ImageView selectedItemArrow,
      @NonNull View selectedOptionBackground) {
    this.rootView = rootView;
    this.allowAlwaysText = allowAlwaysText;
    this.circularSelectorSelected = circularSelectorSelected;
    this.onboardingSubtitle = onboardingSubtitle;
    this.onboardingTitle = onboardingTitle;
    this.optionsContainer = optionsContainer;
    this.selectedItemArrow = selectedItemArrow;
    this.selectedOptionBackground = selectedOptionBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripVerificationOnboardingAlternativeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripVerificationOnboardingAlternativeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_trip_verification_onboarding_alternative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripVerificationOnboardingAlternativeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each check assigns id before searching, so after a break the handler resolves the id that
    // failed. If onboarding_title is missing, the three lookups after it are skipped and the
    // message names onboarding_title.
    missingId: {
      id = R.id.allow_always_text;
      // Each typed assignment casts the found view. An id present on a view of the wrong class,
      // such as a plain TextView here, throws ClassCastException instead of taking the missing-id
      // path.
      MaterialTextView allowAlwaysText = ViewBindings.findChildViewById(rootView, id);
      if (allowAlwaysText == null) {
        break missingId;
      }

      id = R.id.circular_selector_selected;
      ImageView circularSelectorSelected = ViewBindings.findChildViewById(rootView, id);
      if (circularSelectorSelected == null) {
        break missingId;
      }

      id = R.id.onboarding_subtitle;
      MaterialTextView onboardingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubtitle == null) {
        break missingId;
      }

      id = R.id.onboarding_title;
      MaterialTextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.selected_item_arrow;
      ImageView selectedItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemArrow == null) {
        break missingId;
      }

      id = R.id.selected_option_background;
      View selectedOptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedOptionBackground == null) {
        break missingId;
      }

      // Reached only after all seven lookups pass. The root itself must be a ConstraintLayout for
      // the cast.
      return new FragmentTripVerificationOnboardingAlternativeBinding((ConstraintLayout) rootView,
          allowAlwaysText, circularSelectorSelected, onboardingSubtitle, onboardingTitle,
          optionsContainer, selectedItemArrow, selectedOptionBackground);
    }
    // Resources look up the name of the id left by the break, giving a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
