/*
 * Inflates or wraps the recurrent layout, a MaterialCardView root with one required
 * MaterialTextView child exposed as recurrentText. Both inflate overloads hand off to bind. bind
 * either returns a binding with that child found or throws naming the missing id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class RecurrentLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found among the root's descendants by recurrent_text, and never null on a returned binding.
   */
  @NonNull
  public final MaterialTextView recurrentText;

  private RecurrentLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView recurrentText) {
    this.rootView = rootView;
    this.recurrentText = recurrentText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecurrentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecurrentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the layout params, while the single
    // addView below stays in control of attaching.
    View root = inflater.inflate(R.layout.recurrent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecurrentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recurrent_text;
      MaterialTextView recurrentText = ViewBindings.findChildViewById(rootView, id);
      if (recurrentText == null) {
        break missingId;
      }

      // Reached only after the child was found. A root of any type other than MaterialCardView
      // throws ClassCastException here.
      return new RecurrentLayoutBinding((MaterialCardView) rootView, recurrentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
