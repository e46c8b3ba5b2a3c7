/*
 * Wraps the fragment_onboarding_map layout, whose root is a CoordinatorLayout, and exposes an
 * included bottom sheet, a logo image and a ConstraintLayout as typed fields. Both inflate
 * overloads build the tree and then call bind. bind looks up bottomSheet, iv_logo and main_data in
 * that order and wraps the bottom sheet view in a BottomSheetSiginOptionsBinding. The mapParent
 * field is not looked up at all: it is the root view itself.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentOnboardingMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetSiginOptionsBinding bottomSheet;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout mainData;

  /**
   * This is the same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout mapParent;

  private FragmentOnboardingMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetSiginOptionsBinding bottomSheet, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout mainData, @NonNull CoordinatorLayout mapParent) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ivLogo = ivLogo;
    this.mainData = mainData;
    this.mapParent = mapParent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but is never attached by the
    // inflater, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      // The bottom sheet is found as a plain View first and then wrapped, so a missing id is
      // reported here before BottomSheetSiginOptionsBinding.bind runs.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      BottomSheetSiginOptionsBinding binding_bottomSheet = BottomSheetSiginOptionsBinding.bind(bottomSheet);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.main_data;
      ConstraintLayout mainData = ViewBindings.findChildViewById(rootView, id);
      if (mainData == null) {
        break missingId;
      }

      // No lookup is done for mapParent, so this step cannot break out of the block, but it does
      // throw ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout mapParent = (CoordinatorLayout) rootView;

      return new FragmentOnboardingMapBinding((CoordinatorLayout) rootView, binding_bottomSheet,
          ivLogo, mainData, mapParent);
    }
    // Reaching this line means one of the three lookups returned null, and id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
