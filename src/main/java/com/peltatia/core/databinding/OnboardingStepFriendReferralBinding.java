/*
 * Wraps the onboarding_step_friend_referral layout, exposing two buttons, a code entry field, an
 * image view and two text views as typed, never-null fields. inflate creates the view tree without
 * attaching it, optionally adds it to the given parent, then hands it to bind. bind checks the six
 * ids in a fixed order and only builds the binding when every one resolves. If one is missing, it
 * raises a NullPointerException with that id's resource name.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltatia.core.R;

public final class OnboardingStepFriendReferralBinding implements ViewBinding {
  /**
   * Returned by getRoot; held privately so callers go through the ViewBinding interface to reach
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, unlike the plain Button beside it, so callers can use that class's
   * methods without casting.
   */
  @NonNull
  public final MaterialButton btNoCode;

  @NonNull
  public final Button btValidationCode;

  @NonNull
  public final EditText etFriendCode;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView16;

  /**
   * Only bind calls this, after confirming each of the six children exists.
   */
  private OnboardingStepFriendReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btNoCode, @NonNull Button btValidationCode,
      @NonNull EditText etFriendCode, @NonNull ImageView ivCameraIcon,
      @NonNull TextView textView14, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.btNoCode = btNoCode;
    this.btValidationCode = btValidationCode;
    this.etFriendCode = etFriendCode;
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
  public static OnboardingStepFriendReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStepFriendReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that attaching is decided by the flag below, while the parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.onboarding_step_friend_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStepFriendReferralBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup stores its id first, so when a null result breaks out, the id left behind names
    // exactly the view that was not found.
    missingId: {
      id = R.id.bt_no_code;
      // The lookup returns whatever type is assigned to it, so a view of another class under
      // bt_no_code would fail here with a ClassCastException rather than the missing-view error.
      MaterialButton btNoCode = ViewBindings.findChildViewById(rootView, id);
      if (btNoCode == null) {
        break missingId;
      }

      id = R.id.bt_validation_code;
      Button btValidationCode = ViewBindings.findChildViewById(rootView, id);
      if (btValidationCode == null) {
        break missingId;
      }

      id = R.id.et_friend_code;
      EditText etFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (etFriendCode == null) {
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

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new OnboardingStepFriendReferralBinding((ConstraintLayout) rootView, btNoCode,
          btValidationCode, etFriendCode, ivCameraIcon, textView14, textView16);
    }
    // The resource name replaces the raw int so the error names the absent id, such as
    // et_friend_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
