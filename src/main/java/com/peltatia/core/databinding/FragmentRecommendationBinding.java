/*
 * Binds the fragment_recommendation layout, whose root is a ConstraintLayout, to typed fields for
 * an image, title, price title, body text, a button row and two buttons. inflate builds the tree
 * and calls bind, which resolves the seven children by ID in a fixed order and passes them to the
 * private constructor. None of them is an included layout, so no nested bindings are created. The
 * first missing ID ends binding with a NullPointerException naming that resource.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class FragmentRecommendationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; getRoot returns this same
   * reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialTextView body;

  /**
   * Declared as LinearLayout, so bind requires the view with ID buttons_layout to be one; a
   * different class fails the cast at its lookup.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialTextView priceTitle;

  @NonNull
  public final MaterialButton recommendButton;

  @NonNull
  public final MaterialTextView title;

  private FragmentRecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull MaterialTextView body,
      @NonNull LinearLayout buttonsLayout, @NonNull ShapeableImageView image,
      @NonNull MaterialTextView priceTitle, @NonNull MaterialButton recommendButton,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.body = body;
    this.buttonsLayout = buttonsLayout;
    this.image = image;
    this.priceTitle = priceTitle;
    this.recommendButton = recommendButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout root itself; the root is added
   * to parent only when attachToParent is true.
   */
  @NonNull
  public static FragmentRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, and the first null breaks out. For example, if only
    // price_title is absent, back_button, body, buttons_layout and image all pass, id is left at
    // R.id.price_title, and the exception names that entry.
    missingId: {
      id = R.id.back_button;
      // findChildViewById is generic, so this assignment casts to MaterialButton; a view of
      // another class with this ID throws ClassCastException rather than the missing-ID exception.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      MaterialTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price_title;
      MaterialTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.recommend_button;
      MaterialButton recommendButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendButton == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout for this
      // cast.
      return new FragmentRecommendationBinding((ConstraintLayout) rootView, backButton, body,
          buttonsLayout, image, priceTitle, recommendButton, title);
    }
    // Resolves id to its full name in the form package:id/entry, so the message names the view
    // rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
