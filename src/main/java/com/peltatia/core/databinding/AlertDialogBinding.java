/*
 * Wraps the alert_dialog layout in an object with a public final field for each view the caller
 * wires up. The caller gets three buttons, an input field, a guideline, a container and two text
 * views. inflate creates the tree from the layout and hands it to bind. bind either finds every
 * view or throws, so no field of a returned instance is null.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAction;

  @NonNull
  public final Button btNegative;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final EditText etInput;

  /**
   * The Guideline is required like every other child, so the layout must keep a view with this id
   * even though it only positions other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvTextContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is private, so instances come only from bind, after every argument has been found.
   */
  private AlertDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAction,
      @NonNull Button btNegative, @NonNull Button btPositive, @NonNull EditText etInput,
      @NonNull Guideline guideline, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvTextContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.etInput = etInput;
    this.guideline = guideline;
    this.rlContainer = rlContainer;
    this.tvTextContent = tvTextContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false because passing true makes inflate return the parent rather
    // than the new root, and bind would then inspect the wrong view. Attaching is instead done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still set. For example,
    // if only tv_title is absent, the seven earlier lookups succeed and the exception names
    // tv_title.
    missingId: {
      id = R.id.bt_action;
      // The view's type is inferred from this variable, so a view with this id that is not a
      // Button throws ClassCastException rather than the missing-view error.
      Button btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.bt_negative;
      Button btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = R.id.bt_positive;
      Button btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_text_content;
      TextView tvTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all eight lookups returned non-null. A root that is not a
      // ConstraintLayout fails this cast.
      return new AlertDialogBinding((ConstraintLayout) rootView, btAction, btNegative, btPositive,
          etInput, guideline, rlContainer, tvTextContent, tvTitle);
    }
    // The numeric id is resolved to its "package:id/name" resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
