/*
 * Binds item_rating, a MaterialCardView root holding a raterLayout LinearLayout, raterUserName and
 * ratingMessage text views, a RatingBar and a user_image_layout sub-layout. inflate creates the
 * card and optionally attaches it, then bind finds five children in order. The last child is not
 * stored raw but is passed to LayoutUserImageSmallBinding.bind, so its own views are reached
 * through the nested userImageLayout binding. Any missing child ends in a NullPointerException
 * naming its id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class ItemRatingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout raterLayout;

  @NonNull
  public final MaterialTextView raterUserName;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final MaterialTextView ratingMessage;

  /**
   * Holds a nested binding rather than a View. Its root and children come from
   * LayoutUserImageSmallBinding, so access them through this field.
   */
  @NonNull
  public final LayoutUserImageSmallBinding userImageLayout;

  private ItemRatingBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout raterLayout,
      @NonNull MaterialTextView raterUserName, @NonNull RatingBar ratingBar,
      @NonNull MaterialTextView ratingMessage,
      @NonNull LayoutUserImageSmallBinding userImageLayout) {
    this.rootView = rootView;
    this.raterLayout = raterLayout;
    this.raterUserName = raterUserName;
    this.ratingBar = ratingBar;
    this.ratingMessage = ratingMessage;
    this.userImageLayout = userImageLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.rater_layout;
      LinearLayout raterLayout = ViewBindings.findChildViewById(rootView, id);
      if (raterLayout == null) {
        break missingId;
      }

      id = R.id.rater_user_name;
      MaterialTextView raterUserName = ViewBindings.findChildViewById(rootView, id);
      if (raterUserName == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_message;
      MaterialTextView ratingMessage = ViewBindings.findChildViewById(rootView, id);
      if (ratingMessage == null) {
        break missingId;
      }

      // user_image_layout is looked up as a plain View because only its presence is checked here.
      // Its type and contents are left to the nested bind call below.
      id = R.id.user_image_layout;
      View userImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (userImageLayout == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind are not caught here, so they surface as-is rather
      // than through the missingId message below.
      LayoutUserImageSmallBinding binding_userImageLayout = LayoutUserImageSmallBinding.bind(userImageLayout);

      return new ItemRatingBinding((MaterialCardView) rootView, raterLayout, raterUserName,
          ratingBar, ratingMessage, binding_userImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
