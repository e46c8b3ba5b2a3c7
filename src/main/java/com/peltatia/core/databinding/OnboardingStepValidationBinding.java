/*
 * Holds typed references to the views of the onboarding_step_validation layout: a ConstraintLayout
 * root, two buttons, six EditText fields code1 to code6, a LinearLayout and three TextViews. Both
 * inflate methods load the layout and pass its root to bind. A view the caller already inflated
 * can also go straight to bind. bind finds each child by its ID and builds the instance through
 * the private constructor. All fields are final, so they are fixed for the life of the instance.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

/**
 * Every public field is non-null once an instance exists, because bind throws before the
 * constructor runs if any lookup fails.
 */
public final class OnboardingStepValidationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btOtpRequest;

  /**
   * code1 to code6 are six separate fields, each found by its own ID in bind, one per input box.
   */
  @NonNull
  public final EditText code1;

  @NonNull
  public final EditText code2;

  @NonNull
  public final EditText code3;

  @NonNull
  public final EditText code4;

  @NonNull
  public final EditText code5;

  @NonNull
  public final EditText code6;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvTextInfo;

  private OnboardingStepValidationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull Button btOtpRequest, @NonNull EditText code1, @NonNull EditText code2,
      @NonNull EditText code3, @NonNull EditText code4, @NonNull EditText code5,
      @NonNull EditText code6, @NonNull LinearLayout linearLayout2, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView tvTextInfo) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btOtpRequest = btOtpRequest;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.code5 = code5;
    this.code6 = code6;
    this.linearLayout2 = linearLayout2;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.tvTextInfo = tvTextInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStepValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStepValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, because then LayoutInflater
    // returns the layout's own root instead of the parent, and bind needs that root; the parent
    // still supplies layout parameters. Attaching is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_step_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStepValidationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it still names the view
    // that was not found.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_otp_request;
      Button btOtpRequest = ViewBindings.findChildViewById(rootView, id);
      if (btOtpRequest == null) {
        break missingId;
      }

      id = R.id.code1;
      EditText code1 = ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      EditText code2 = ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      EditText code3 = ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code4;
      EditText code4 = ViewBindings.findChildViewById(rootView, id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code5;
      EditText code5 = ViewBindings.findChildViewById(rootView, id);
      if (code5 == null) {
        break missingId;
      }

      id = R.id.code6;
      EditText code6 = ViewBindings.findChildViewById(rootView, id);
      if (code6 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tv_text_info;
      TextView tvTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTextInfo == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // fails here with ClassCastException, after every lookup has succeeded.
      return new OnboardingStepValidationBinding((ConstraintLayout) rootView, btNext, btOtpRequest,
          code1, code2, code3, code4, code5, code6, linearLayout2, textView14, textView15,
          tvTextInfo);
    }
    // Turns the numeric ID into its package-qualified resource name, e.g. if code3 is absent, id
    // stays at R.id.code3 and the message ends in ":id/code3". Only the first missing view is
    // reported, since the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
