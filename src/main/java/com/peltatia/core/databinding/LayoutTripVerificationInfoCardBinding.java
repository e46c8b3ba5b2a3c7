/*
 * Wraps the trip verification info card, a FrameLayout root holding a MaterialButton, a
 * ConstraintLayout and three MaterialTextViews, each exposed as a field. Both inflate overloads
 * inflate the layout and pass its root to bind, which finds the five children in field order and
 * fails on the first one missing. The id reminder_alert is also used by
 * LayoutInformativeCardBinding, but each binding resolves it only under its own root.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class LayoutTripVerificationInfoCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton confirmationTextButton;

  @NonNull
  public final MaterialTextView questionLabel;

  @NonNull
  public final ConstraintLayout questionLayout;

  @NonNull
  public final MaterialTextView questionText;

  /**
   * Uses the same resource id as LayoutInformativeCardBinding.reminderAlert. Lookups are scoped to
   * this card's root, so the two never resolve to each other's view.
   */
  @NonNull
  public final MaterialTextView reminderAlert;

  /**
   * Private, so only bind creates instances. Three parameters are MaterialTextView, so argument
   * order must match the fields one to one.
   */
  private LayoutTripVerificationInfoCardBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton confirmationTextButton, @NonNull MaterialTextView questionLabel,
      @NonNull ConstraintLayout questionLayout, @NonNull MaterialTextView questionText,
      @NonNull MaterialTextView reminderAlert) {
    this.rootView = rootView;
    this.confirmationTextButton = confirmationTextButton;
    this.questionLabel = questionLabel;
    this.questionLayout = questionLayout;
    this.questionText = questionText;
    this.reminderAlert = reminderAlert;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripVerificationInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripVerificationInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. addView below does that, and it requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trip_verification_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripVerificationInfoCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if question_layout is absent, the button and label have already been found, id
    // holds R.id.question_layout at the break, and question_text and reminder_alert are not
    // searched for.
    missingId: {
      id = R.id.confirmation_text_button;
      MaterialButton confirmationTextButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTextButton == null) {
        break missingId;
      }

      id = R.id.question_label;
      MaterialTextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.question_layout;
      ConstraintLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.question_text;
      MaterialTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.reminder_alert;
      MaterialTextView reminderAlert = ViewBindings.findChildViewById(rootView, id);
      if (reminderAlert == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after every child lookup
      // has passed.
      return new LayoutTripVerificationInfoCardBinding((FrameLayout) rootView,
          confirmationTextButton, questionLabel, questionLayout, questionText, reminderAlert);
    }
    // id names the first missing child, and getResourceName turns it into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
