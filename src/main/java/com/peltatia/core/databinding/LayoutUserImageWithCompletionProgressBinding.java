/*
 * Binds the layout that shows a user image alongside a circular progress indicator under a
 * FrameLayout root. inflate creates the views from
 * R.layout.layout_user_image_with_completion_progress and passes the new root to bind. bind
 * resolves profileProgress and then userImage by id, and only when both are found does it build
 * the binding. Callers then reach the widgets through the public final fields and the root through
 * getRoot.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peltatia.core.R;

@SuppressWarnings("UnusedDeclaration")
public final class LayoutUserImageWithCompletionProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator profileProgress;

  @NonNull
  public final ShapeableImageView userImage;

  private LayoutUserImageWithCompletionProgressBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator profileProgress,
      @NonNull ShapeableImageView userImage) {
    this.rootView = rootView;
    this.profileProgress = profileProgress;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserImageWithCompletionProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserImageWithCompletionProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself rather than parent; the root still gets
    // layout params from parent when one is given.
    View root = inflater.inflate(R.layout.layout_user_image_with_completion_progress, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserImageWithCompletionProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    // Each lookup assigns id before it searches, so whichever check breaks out leaves its own id
    // for the message; a later lookup runs only if every earlier one succeeded.
    missingId: {
      id = R.id.profile_progress;
      CircularProgressIndicator profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      id = R.id.user_image;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      // Example: if profile_progress is found but user_image is not, id equals R.id.user_image at
      // the break, and the message names user_image.
      if (userImage == null) {
        break missingId;
      }

      // Reaching this return means both lookups returned non-null views, which meets the @NonNull
      // fields; the cast requires a FrameLayout root.
      return new LayoutUserImageWithCompletionProgressBinding((FrameLayout) rootView, profileProgress,
          userImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example ending in
    // id/user_image, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
