/*
 * Wraps the trip user layout, a FrameLayout root with two ShapeableImageViews exposed as userImage
 * and verificationIcon. The inflate overloads inflate the layout and delegate to bind, which
 * requires both image views before it builds the binding.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltatia.core.R;

public final class LayoutTripUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView userImage;

  @NonNull
  public final ShapeableImageView verificationIcon;

  /**
   * Both image parameters share a type, so userImage must come first to match the order bind
   * passes them in.
   */
  private LayoutTripUserBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView userImage, @NonNull ShapeableImageView verificationIcon) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.verificationIcon = verificationIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is left to the addView call below, which
    // fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trip_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If user_image is missing, the break happens with id set to R.id.user_image, and
    // verification_icon is never searched for.
    missingId: {
      id = R.id.user_image;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.verification_icon;
      ShapeableImageView verificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationIcon == null) {
        break missingId;
      }

      // This cast is the only type check on the root. A non-FrameLayout root throws
      // ClassCastException even when both images were found.
      return new LayoutTripUserBinding((FrameLayout) rootView, userImage, verificationIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
