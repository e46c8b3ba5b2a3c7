/*
 * Wraps the onboarding_step_promo_code layout, exposing two buttons, a promo code entry field, an
 * image view and three text views as typed fields that are never null. Both inflate overloads
 * create the tree without attaching it, add it to the parent when asked, and finish in bind. bind
 * resolves the seven ids in order and constructs the binding only once each is found; otherwise it
 * throws a NullPointerException with the first missing id's resource name.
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

import com.peltatia.core.R;

public final class OnboardingStepPromoCodeBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain Button here, whereas the friend-referral screen types its bt_no_code as
   * MaterialButton.
   */
  @NonNull
  public final Button btNoCode;

  @NonNull
  public final Button btValidationCode;

  @NonNull
  public final EditText etPromoCode;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  /**
   * Private, so only bind builds instances, and only with all seven views present.
   */
  private OnboardingStepPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNoCode, @NonNull Button btValidationCode, @NonNull EditText etPromoCode,
      @NonNull ImageView ivCameraIcon, @NonNull TextView textView14,
      @NonNull TextView textView16, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.btNoCode = btNoCode;
    this.btValidationCode = btValidationCode;
    this.etPromoCode = etPromoCode;
    this.ivCameraIcon = ivCameraIcon;
    this.textView14 = textView14;
    this.textView16 = textView16;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStepPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStepPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under the flag's control, while the parent still lets the
    // inflater size the root for that container.
    View root = inflater.inflate(R.layout.onboarding_step_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStepPromoCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each id is written before its lookup, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.bt_no_code;
      // Returns null, not an exception, when the id is absent, which is what the check below
      // relies on.
      Button btNoCode = ViewBindings.findChildViewById(rootView, id);
      if (btNoCode == null) {
        break missingId;
      }

      id = R.id.bt_validation_code;
      Button btValidationCode = ViewBindings.findChildViewById(rootView, id);
      if (btValidationCode == null) {
        break missingId;
      }

      id = R.id.et_promo_code;
      EditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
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

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // All seven views were found; the cast depends on the layout's top element being a
      // ConstraintLayout.
      return new OnboardingStepPromoCodeBinding((ConstraintLayout) rootView, btNoCode,
          btValidationCode, etPromoCode, ivCameraIcon, textView14, textView16, textView17);
    }
    // getResourceName gives the readable name, so a missing et_promo_code is named in the message
    // instead of shown as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
