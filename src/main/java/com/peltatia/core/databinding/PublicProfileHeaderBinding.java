/*
 * Wraps an inflated public_profile_header layout so callers reach its LinearLayout root and seven
 * views under it through final fields. Both inflate overloads inflate the layout resource and hand
 * the result to bind. bind looks each view up by id in a fixed order and is the only caller of the
 * private constructor. A binding is therefore built only when all seven ids resolve; otherwise
 * bind throws a NullPointerException naming the first id, in lookup order, that did not.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.peltatia.core.R;

public final class PublicProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnChat;

  @NonNull
  public final MaterialButton btnFavorite;

  @NonNull
  public final ShapeableImageView domainImage;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeableImageView userImage;

  @NonNull
  public final ConstraintLayout userImageLayout;

  /**
   * Reached only from bind after every lookup has returned non-null, so none of the public fields
   * can hold null.
   */
  private PublicProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnChat, @NonNull MaterialButton btnFavorite,
      @NonNull ShapeableImageView domainImage, @NonNull LinearLayout linearLayout4,
      @NonNull TextView tvName, @NonNull ShapeableImageView userImage,
      @NonNull ConstraintLayout userImageLayout) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnFavorite = btnFavorite;
    this.domainImage = domainImage;
    this.linearLayout4 = linearLayout4;
    this.tvName = tvName;
    this.userImage = userImage;
    this.userImageLayout = userImageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false stops
    // the inflater from attaching it; attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.public_profile_header, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, since a null parent here
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break jumps past the return to the code after this block with id still set to the lookup
    // that failed, so later ids are never checked.
    missingId: {
      id = R.id.btn_chat;
      MaterialButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      MaterialButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.domain_image;
      ShapeableImageView domainImage = ViewBindings.findChildViewById(rootView, id);
      if (domainImage == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.user_image;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_image_layout;
      ConstraintLayout userImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (userImageLayout == null) {
        break missingId;
      }

      return new PublicProfileHeaderBinding((LinearLayout) rootView, btnChat, btnFavorite,
          domainImage, linearLayout4, tvName, userImage, userImageLayout);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.peltatia.core:id/btn_chat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
