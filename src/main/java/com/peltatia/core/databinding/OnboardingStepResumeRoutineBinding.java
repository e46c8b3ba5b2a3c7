/*
 * Wraps the onboarding_step_resume_routine layout, giving typed, never-null access to its end
 * button, an image view and two text views. inflate creates the tree, optionally adds it to a
 * parent, and passes it to bind. bind resolves the four ids in order, building the binding only
 * when all exist, and otherwise throws a NullPointerException naming the first missing id.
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

public final class OnboardingStepResumeRoutineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btEnd;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView16;

  /**
   * Private so bind stays the single entry point, guaranteeing the four views were found.
   */
  private OnboardingStepResumeRoutineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btEnd, @NonNull ImageView ivCameraIcon, @NonNull TextView textView14,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.btEnd = btEnd;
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
  public static OnboardingStepResumeRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStepResumeRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the parent only informs layout parameters, and the flag below
    // decides on addView.
    View root = inflater.inflate(R.layout.onboarding_step_resume_routine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStepResumeRoutineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A null lookup exits this block with id still naming that view, so only the first missing one
    // in this order is reported.
    missingId: {
      id = R.id.bt_end;
      Button btEnd = ViewBindings.findChildViewById(rootView, id);
      if (btEnd == null) {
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

      // Reached once all four views are present; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new OnboardingStepResumeRoutineBinding((ConstraintLayout) rootView, btEnd, ivCameraIcon,
          textView14, textView16);
    }
    // Converts the int id into its resource name, so a missing bt_end appears by name in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
