/*
 * Holds typed references into the alternative_alert_dialog layout, which has two buttons and
 * Material button and text view classes. The inflate overloads build the tree and defer to bind.
 * bind finds the five required children in order and either returns the finished holder or throws,
 * naming the first absent id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class AlternativeAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btNegative;

  @NonNull
  public final MaterialButton btPositive;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView tvTextContent;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Only bind calls this, after each lookup has returned non-null.
   */
  private AlternativeAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btNegative, @NonNull MaterialButton btPositive,
      @NonNull Guideline guideline, @NonNull MaterialTextView tvTextContent,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.guideline = guideline;
    this.tvTextContent = tvTextContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlternativeAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlternativeAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Inflating with attachToRoot true would return
    // the parent instead of this root, so attaching is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.alternative_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlternativeAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports exactly which child was missing, and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.bt_negative;
      // The target type comes from this variable, so a view with this id that is not a
      // MaterialButton throws ClassCastException, not the missing-view error.
      MaterialButton btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = R.id.bt_positive;
      MaterialButton btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_text_content;
      // This is a MaterialTextView, unlike the plain TextView in the other dialog layout, so a
      // plain TextView here would fail the type check.
      MaterialTextView tvTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new AlternativeAlertDialogBinding((ConstraintLayout) rootView, btNegative, btPositive,
          guideline, tvTextContent, tvTitle);
    }
    // For example, a missing tv_title yields a message ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
