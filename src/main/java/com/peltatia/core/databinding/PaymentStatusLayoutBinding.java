/*
 * Binds the payment_status_layout tree to final public fields: a LinearLayout root with one
 * ShapeableImageView and two MaterialTextView children. Both inflate overloads end in bind, which
 * checks the three IDs in order and throws for the first missing one, so a returned binding always
 * has every field set.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class PaymentStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView buttonContact;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView title;

  private PaymentStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView buttonContact, @NonNull ShapeableImageView icon,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.buttonContact = buttonContact;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and carries no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never does the attaching; the flag is honoured by the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentStatusLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Breaking out of this block leaves id on the lookup that failed, which the message after it
    // reports.
    missingId: {
      id = R.id.button_contact;
      MaterialTextView buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view; the root must be a LinearLayout or
      // the cast throws.
      return new PaymentStatusLayoutBinding((LinearLayout) rootView, buttonContact, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
