/*
 * Wraps the onboarding_step_no_user layout, giving typed, never-null access to one button, an
 * image view and two text views. Both inflate overloads pass through bind, which resolves the four
 * ids in order and constructs the binding only if all are present. A missing id ends in a
 * NullPointerException whose message carries that id's resource name.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class OnboardingStepNoUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btValidationCode;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView16;

  /**
   * Private, so every instance comes from bind with all four views already resolved.
   */
  private OnboardingStepNoUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btValidationCode, @NonNull ImageView ivCameraIcon,
      @NonNull TextView textView14, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.btValidationCode = btValidationCode;
    this.ivCameraIcon = ivCameraIcon;
    this.textView14 = textView14;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStepNoUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created without container layout parameters and
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStepNoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below; the parent here only lets the inflater derive layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.onboarding_step_no_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStepNoUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Leaving this labeled block early means a lookup failed; id still holds the one that failed
    // and is used for the message below.
    missingId: {
      id = R.id.bt_validation_code;
      Button btValidationCode = ViewBindings.findChildViewById(rootView, id);
      if (btValidationCode == null) {
        break missingId;
      }

      id = R.id.iv_camera_icon;
      ImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // All four lookups succeeded by this point; the cast requires the layout root to be a
      // ConstraintLayout.
      return new OnboardingStepNoUserBinding((ConstraintLayout) rootView, btValidationCode,
          ivCameraIcon, textView14, textView16);
    }
    // getResourceName maps the int id to its full name, so a missing tv with id textView16 is
    // reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
