/*
 * Binds the trip verification onboarding bottom sheet layout, whose root is a LinearLayout, to
 * typed references for its button, tab strip, title and pager. Both inflate methods end in bind,
 * and bind is also open to callers that already hold the inflated view. bind looks up every
 * required child before it builds the instance, so a binding never exists with a missing view.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

/**
 * A view binding for a fragment.
 */
public final class FragmentTripVerificationOnboardingBottomSheetBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after the cast so getRoot can return it as the view to
   * display.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton allowAlwaysButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this private constructor, so an instance exists only after every lookup has
   * succeeded.
   */
  private FragmentTripVerificationOnboardingBottomSheetBinding(
      @NonNull LinearLayout rootView, @NonNull MaterialButton allowAlwaysButton,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView titleText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.allowAlwaysButton = allowAlwaysButton;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripVerificationOnboardingBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so parent only supplies layout parameters; the
   * root is added by hand when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentTripVerificationOnboardingBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trip_verification_onboarding_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripVerificationOnboardingBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id set to the view that
    // was not found; if allow_always_button is found but tab_layout is not, id holds
    // R.id.tab_layout.
    missingId: {
      id = R.id.allow_always_button;
      MaterialButton allowAlwaysButton = ViewBindings.findChildViewById(rootView, id);
      if (allowAlwaysButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTripVerificationOnboardingBottomSheetBinding((LinearLayout) rootView,
          allowAlwaysButton, tabLayout, titleText, viewPager);
    }
    // Reached only through a break; turns the numeric ID into its resource name so the exception
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
