/*
 * Inflates or wraps the request info skeleton layout, a ShimmerFrameLayout root with one
 * placeholder child exposed as a plain View. Unlike the other skeleton bindings here, it requires
 * that child, so bind throws naming skeleton_user_image when the child is absent.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.peltatia.core.R;

public final class RequestInfoSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Typed as View, so a widget of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View skeletonUserImage;

  private RequestInfoSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View skeletonUserImage) {
    this.rootView = rootView;
    this.skeletonUserImage = skeletonUserImage;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestInfoSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestInfoSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets the parent shape the layout params. addView below does the one attach when
    // it is requested.
    View root = inflater.inflate(R.layout.request_info_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestInfoSkeletonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.skeleton_user_image;
      View skeletonUserImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonUserImage == null) {
        break missingId;
      }

      // The cast runs only after the lookup, so a wrong root type surfaces as ClassCastException
      // rather than as the missing-view message.
      return new RequestInfoSkeletonBinding((ShimmerFrameLayout) rootView, skeletonUserImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
