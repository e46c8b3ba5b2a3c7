/*
 * Wraps the verify-option card layout, whose MaterialCardView root holds a leading icon, a text
 * view and an arrow icon. inflate creates the tree from R.layout.layout_verify_option and hands
 * its root to bind. bind checks the three ids in a fixed order and constructs the binding only
 * when every view is present. If any view is missing, it throws a NullPointerException naming the
 * first one missing.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

@SuppressWarnings("UnusedDeclaration")
public final class LayoutVerifyOptionBinding implements ViewBinding {
  /**
   * The card root, returned by getRoot; it is the view passed to bind and cast to MaterialCardView
   * there.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView verifyOptionArrowIcon;

  @NonNull
  public final ShapeableImageView verifyOptionIcon;

  @NonNull
  public final MaterialTextView verifyOptionText;

  /**
   * Kept private so instances come only from bind, which guarantees every field is non-null.
   */
  private LayoutVerifyOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView verifyOptionArrowIcon,
      @NonNull ShapeableImageView verifyOptionIcon,
      @NonNull MaterialTextView verifyOptionText) {
    this.rootView = rootView;
    this.verifyOptionArrowIcon = verifyOptionArrowIcon;
    this.verifyOptionIcon = verifyOptionIcon;
    this.verifyOptionText = verifyOptionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerifyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerifyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the card root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_verify_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerifyOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id records
    // which view was missing.
    missingId: {
      id = R.id.verify_option_arrow_icon;
      ShapeableImageView verifyOptionArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyOptionArrowIcon == null) {
        break missingId;
      }

      id = R.id.verify_option_icon;
      ShapeableImageView verifyOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyOptionIcon == null) {
        break missingId;
      }

      id = R.id.verify_option_text;
      MaterialTextView verifyOptionText = ViewBindings.findChildViewById(rootView, id);
      if (verifyOptionText == null) {
        // Example: if both icons are found but verify_option_text is absent, id is
        // R.id.verify_option_text here and the exception names it.
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a MaterialCardView.
      return new LayoutVerifyOptionBinding((MaterialCardView) rootView, verifyOptionArrowIcon,
          verifyOptionIcon, verifyOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always names the first view, in lookup order, that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
