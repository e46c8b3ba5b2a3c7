/*
 * Binds a favorite user card whose root is a MaterialCardView. inflate builds
 * R.layout.item_favorite_user and passes the root to bind, which looks up the favorite icon, two
 * text views and a profile image by id. userProfileImage uses RoundedImageView from
 * com.peltatia.features.commons, so the layout must declare that class under user_profile_image.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;
import com.peltatia.features.commons.RoundedImageView;

public final class ItemFavoriteUserBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView favoriteIcon;

  @NonNull
  public final MaterialTextView seeDetailsText;

  @NonNull
  public final MaterialTextView userName;

  /**
   * This type comes from the app's commons package rather than the platform or Material libraries.
   * bind assigns the looked-up view to it directly, so another class under that id fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView userProfileImage;

  private ItemFavoriteUserBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView favoriteIcon, @NonNull MaterialTextView seeDetailsText,
      @NonNull MaterialTextView userName, @NonNull RoundedImageView userProfileImage) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.seeDetailsText = seeDetailsText;
    this.userName = userName;
    this.userProfileImage = userProfileImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so it can build layout params. inflate returns the card
   * itself because attaching is left to addView below, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ItemFavoriteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any of the four ids not found ends the block early, with id still pointing at it for the
    // error message.
    missingId: {
      id = R.id.favorite_icon;
      ShapeableImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.see_details_text;
      MaterialTextView seeDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailsText == null) {
        break missingId;
      }

      id = R.id.user_name;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_profile_image;
      RoundedImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast; another root type throws
      // ClassCastException.
      return new ItemFavoriteUserBinding((MaterialCardView) rootView, favoriteIcon, seeDetailsText,
          userName, userProfileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
