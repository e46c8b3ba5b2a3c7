/*
 * Wraps the trip status layout, a ConstraintLayout holding a LinearLayout, a FrameLayout, a
 * ShapeableImageView and four MaterialTextViews, each exposed as a public final field. Either
 * inflate overload leads into bind, which finds the seven views in field order and stops at the
 * first one that is missing. The binding only keeps references, and callers change the status text
 * and icon through the fields.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class LayoutTripStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearMatches;

  @NonNull
  public final ShapeableImageView statusIconImage;

  @NonNull
  public final FrameLayout statusIconLayout;

  /**
   * The four text fields statusIconText, statusIconTextAux, statusText and statusTextAux match the
   * ids status_icon_text, status_icon_text_aux, status_text and status_text_aux one to one in
   * bind.
   */
  @NonNull
  public final MaterialTextView statusIconText;

  @NonNull
  public final MaterialTextView statusIconTextAux;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView statusTextAux;

  /**
   * Private, so instances come only from bind. Four parameters share the MaterialTextView type, so
   * their order must match the fields exactly, since the compiler cannot tell them apart.
   */
  private LayoutTripStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearMatches, @NonNull ShapeableImageView statusIconImage,
      @NonNull FrameLayout statusIconLayout, @NonNull MaterialTextView statusIconText,
      @NonNull MaterialTextView statusIconTextAux, @NonNull MaterialTextView statusText,
      @NonNull MaterialTextView statusTextAux) {
    this.rootView = rootView;
    this.linearMatches = linearMatches;
    this.statusIconImage = statusIconImage;
    this.statusIconLayout = statusIconLayout;
    this.statusIconText = statusIconText;
    this.statusIconTextAux = statusIconTextAux;
    this.statusText = statusText;
    this.statusTextAux = statusTextAux;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true. It is then added through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trip_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if status_icon_layout is missing, linearMatches and statusIconImage have
    // already been found. id is R.id.status_icon_layout at the break, and the four text lookups
    // are skipped.
    missingId: {
      id = R.id.linear_matches;
      LinearLayout linearMatches = ViewBindings.findChildViewById(rootView, id);
      if (linearMatches == null) {
        break missingId;
      }

      id = R.id.status_icon_image;
      ShapeableImageView statusIconImage = ViewBindings.findChildViewById(rootView, id);
      if (statusIconImage == null) {
        break missingId;
      }

      id = R.id.status_icon_layout;
      FrameLayout statusIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusIconLayout == null) {
        break missingId;
      }

      id = R.id.status_icon_text;
      MaterialTextView statusIconText = ViewBindings.findChildViewById(rootView, id);
      if (statusIconText == null) {
        break missingId;
      }

      id = R.id.status_icon_text_aux;
      MaterialTextView statusIconTextAux = ViewBindings.findChildViewById(rootView, id);
      if (statusIconTextAux == null) {
        break missingId;
      }

      id = R.id.status_text;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_text_aux;
      MaterialTextView statusTextAux = ViewBindings.findChildViewById(rootView, id);
      if (statusTextAux == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutTripStatusBinding((ConstraintLayout) rootView, linearMatches, statusIconImage,
          statusIconLayout, statusIconText, statusIconTextAux, statusText, statusTextAux);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
