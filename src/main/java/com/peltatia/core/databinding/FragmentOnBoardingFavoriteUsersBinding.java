/*
 * Wraps the fragment_on_boarding_favorite_users layout so its four required child views can be
 * reached through typed final fields instead of repeated lookups. Both inflate overloads build the
 * view tree from the layout and then pass its root to bind. bind is also callable on a tree that
 * already exists, and it finds each child by id under that root. The private constructor only
 * stores what bind found, so every field refers to a view inside getRoot().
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

public final class FragmentOnBoardingFavoriteUsersBinding implements ViewBinding {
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

  private FragmentOnBoardingFavoriteUsersBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOnBoardingFavoriteUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent to generate layout params from, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingFavoriteUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated for that parent, while
    // attaching is left false here and done by hand below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_boarding_favorite_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingFavoriteUsersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the error code, and
    // id always holds the id of the last lookup tried.
    missingId: {
      id = R.id.guideline4;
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

      return new FragmentOnBoardingFavoriteUsersBinding((ConstraintLayout) rootView, guideline4,
          onBoardingImage, onBoardingTextMsg, onBoardingTextTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
