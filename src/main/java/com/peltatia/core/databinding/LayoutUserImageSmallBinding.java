/*
 * Holds typed references to the small user-image layout: a ConstraintLayout root plus two
 * ShapeableImageView children, domainImage and userImage. inflate builds the view tree from
 * R.layout.layout_user_image_small and passes its root to bind. bind looks up each child by id and
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltatia.core.R;

/**
 * Suppresses unused-declaration warnings, since callers need not use every public field or
 * factory.
 */
@SuppressWarnings("UnusedDeclaration")
public final class LayoutUserImageSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView domainImage;

  @NonNull
  public final ShapeableImageView userImage;

  private LayoutUserImageSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView domainImage, @NonNull ShapeableImageView userImage) {
    this.rootView = rootView;
    this.domainImage = domainImage;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserImageSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserImageSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, and
    // bind needs that root; parent is still passed so the root can get layout params from it.
    View root = inflater.inflate(R.layout.layout_user_image_small, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserImageSmallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.domain_image;
      ShapeableImageView domainImage = ViewBindings.findChildViewById(rootView, id);
      // Breaking out here skips the return while id still holds R.id.domain_image, so the
      // exception below names that view.
      if (domainImage == null) {
        break missingId;
      }

      id = R.id.user_image;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutUserImageSmallBinding((ConstraintLayout) rootView, domainImage, userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
