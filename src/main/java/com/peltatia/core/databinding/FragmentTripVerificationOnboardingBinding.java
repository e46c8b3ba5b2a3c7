/*
 * Binds the fragment_trip_verification_onboarding layout: a ConstraintLayout root with a
 * ShapeableImageView and a MaterialTextView. Inflating defers to bind, which finds the image first
 * and the text second and returns the binding only when both exist. The first missing one is named
 * in a NullPointerException.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class FragmentTripVerificationOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView onboardingImage;

  @NonNull
  public final MaterialTextView onboardingText;

  private FragmentTripVerificationOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView onboardingImage, @NonNull MaterialTextView onboardingText) {
    this.rootView = rootView;
    this.onboardingImage = onboardingImage;
    this.onboardingText = onboardingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripVerificationOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripVerificationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when requested, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_trip_verification_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripVerificationOnboardingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If onboarding_image is missing, the break skips the onboarding_text lookup and the message
    // names only onboarding_image.
    missingId: {
      id = R.id.onboarding_image;
      ShapeableImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.onboarding_text;
      // The assignment casts to MaterialTextView, so a plain TextView with this id throws
      // ClassCastException.
      MaterialTextView onboardingText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentTripVerificationOnboardingBinding((ConstraintLayout) rootView,
          onboardingImage, onboardingText);
    }
    // getResourceName turns the int left in id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
