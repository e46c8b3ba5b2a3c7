/*
 * Wraps the community selection card layout: a MaterialCardView root holding two
 * MaterialTextViews, a LinearLayout and two ShapeableImageViews, each exposed as a public final
 * field. bind looks up the five children in a fixed order and builds the binding only when all of
 * them exist. The inflate overloads inflate the layout and pass the root to bind. The binding
 * holds only these references, and callers read the fields to fill or style the views.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class LayoutSelectCommunityDanaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView descriptionCommunityType;

  @NonNull
  public final LinearLayout titleCommunityType;

  @NonNull
  public final ShapeableImageView verifyOptionArrowIcon;

  @NonNull
  public final ShapeableImageView verifyOptionIcon;

  @NonNull
  public final MaterialTextView verifyOptionText;

  /**
   * Private, so instances come only from bind. Two parameters are ShapeableImageView and two are
   * MaterialTextView, so a swapped argument order would still compile and quietly cross the
   * fields.
   */
  private LayoutSelectCommunityDanaBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView descriptionCommunityType,
      @NonNull LinearLayout titleCommunityType,
      @NonNull ShapeableImageView verifyOptionArrowIcon,
      @NonNull ShapeableImageView verifyOptionIcon,
      @NonNull MaterialTextView verifyOptionText) {
    this.rootView = rootView;
    this.descriptionCommunityType = descriptionCommunityType;
    this.titleCommunityType = titleCommunityType;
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
  public static LayoutSelectCommunityDanaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout attributes can be dropped. Use the three-argument form when the parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectCommunityDanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_community_dana, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectCommunityDanaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view.
    // For example, if title_community_type is absent, the message names it and the three icon and
    // text lookups after it never run.
    missingId: {
      id = R.id.description_community_type;
      MaterialTextView descriptionCommunityType = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCommunityType == null) {
        break missingId;
      }

      id = R.id.title_community_type;
      LinearLayout titleCommunityType = ViewBindings.findChildViewById(rootView, id);
      if (titleCommunityType == null) {
        break missingId;
      }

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
        break missingId;
      }

      // The cast assumes the root is a MaterialCardView. A root of another class throws
      // ClassCastException here, only after all five child lookups have succeeded.
      return new LayoutSelectCommunityDanaBinding((MaterialCardView) rootView,
          descriptionCommunityType, titleCommunityType, verifyOptionArrowIcon, verifyOptionIcon,
          verifyOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
