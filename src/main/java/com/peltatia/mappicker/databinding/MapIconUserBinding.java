/*
 * Wraps an inflated map_icon_user layout and exposes its root and its two image views. The inflate
 * methods inflate without attaching, optionally add the root to the parent, and hand it to bind.
 * bind looks up point_color and then user_image, and throws naming the first one it cannot find.
 */
package com.peltatia.mappicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.mappicker.R;

/**
 * Typed references for map_icon_user: a coloured point with the user's photo, drawn into a map
 * marker.
 */
public final class MapIconUserBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout; a different root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pointColor;

  @NonNull
  public final ImageView userImage;

  private MapIconUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView pointColor,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.pointColor = pointColor;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapIconUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapIconUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_icon_user, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapIconUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every break leaves this block with id holding the view that was not found; only a complete
    // lookup reaches the return.
    missingId: {
      id = R.id.point_color;
      ImageView pointColor = ViewBindings.findChildViewById(rootView, id);
      if (pointColor == null) {
        break missingId;
      }

      // Checked second, so when both views are missing the error names point_color.
      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new MapIconUserBinding((FrameLayout) rootView, pointColor, userImage);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
