/*
 * Wraps the fragment_on_boarding_verify layout, exposing a guideline, an image and two text views
 * as typed final fields. It has the same shape and lookup order as the favorite-users binding, but
 * it inflates a different layout resource. Both inflate overloads build the tree and hand its root
 * to bind. bind looks up guideline4, on_boarding_image, on_boarding_text_msg and
 * on_boarding_text_title in that order and passes all four to the private constructor.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentOnBoardingVerifyBinding implements ViewBinding {
  /**
   * This is the object that getRoot() returns, and it is the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView onBoardingImage;

  @NonNull
  public final TextView onBoardingTextMsg;

  @NonNull
  public final TextView onBoardingTextTitle;

  private FragmentOnBoardingVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline4, @NonNull ImageView onBoardingImage,
      @NonNull TextView onBoardingTextMsg, @NonNull TextView onBoardingTextTitle) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.onBoardingImage = onBoardingImage;
    this.onBoardingTextMsg = onBoardingTextMsg;
    this.onBoardingTextTitle = onBoardingTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the inflater no parent, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root to parent, because attaching is done below with addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_on_boarding_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingVerifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.guideline4;
      // findChildViewById searches the views below rootView, and it returns null when none of them
      // has this id.
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.on_boarding_image;
      ImageView onBoardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingImage == null) {
        break missingId;
      }

      id = R.id.on_boarding_text_msg;
      TextView onBoardingTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTextMsg == null) {
        break missingId;
      }

      id = R.id.on_boarding_text_title;
      TextView onBoardingTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTextTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is made only after all four lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new FragmentOnBoardingVerifyBinding((ConstraintLayout) rootView, guideline4,
          onBoardingImage, onBoardingTextMsg, onBoardingTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and its message carries the resource name of the
    // first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
