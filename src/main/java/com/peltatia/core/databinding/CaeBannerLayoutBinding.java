/*
 * Binds the cae_banner_layout layout, rooted at a MaterialCardView, and exposes two text views and
 * three image views as final fields. Instances come only from bind, called directly or through
 * inflate. bind checks the five ids in declaration order and throws on the first absent one, so a
 * returned binding never carries a null field. The root is cast to MaterialCardView at the end, so
 * binding a view of another type fails even when all its children exist.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class CaeBannerLayoutBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as MaterialCardView, so card-specific methods need no
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView caeBannerSubtitle;

  @NonNull
  public final MaterialTextView caeBannerTitle;

  @NonNull
  public final ImageView coatOfArmsImage;

  @NonNull
  public final ImageView hoopLogoImage;

  @NonNull
  public final ImageView starsFlag;

  private CaeBannerLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView caeBannerSubtitle, @NonNull MaterialTextView caeBannerTitle,
      @NonNull ImageView coatOfArmsImage, @NonNull ImageView hoopLogoImage,
      @NonNull ImageView starsFlag) {
    this.rootView = rootView;
    this.caeBannerSubtitle = caeBannerSubtitle;
    this.caeBannerTitle = caeBannerTitle;
    this.coatOfArmsImage = coatOfArmsImage;
    this.hoopLogoImage = hoopLogoImage;
    this.starsFlag = starsFlag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CaeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cae_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaeBannerLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookup order decides which name the error reports: with both titles missing, only
    // cae_banner_subtitle is named.
    missingId: {
      id = R.id.cae_banner_subtitle;
      MaterialTextView caeBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (caeBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.cae_banner_title;
      MaterialTextView caeBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (caeBannerTitle == null) {
        break missingId;
      }

      id = R.id.coat_of_arms_image;
      ImageView coatOfArmsImage = ViewBindings.findChildViewById(rootView, id);
      if (coatOfArmsImage == null) {
        break missingId;
      }

      id = R.id.hoop_logo_image;
      ImageView hoopLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (hoopLogoImage == null) {
        break missingId;
      }

      id = R.id.stars_flag;
      ImageView starsFlag = ViewBindings.findChildViewById(rootView, id);
      if (starsFlag == null) {
        break missingId;
      }

      return new CaeBannerLayoutBinding((MaterialCardView) rootView, caeBannerSubtitle,
          caeBannerTitle, coatOfArmsImage, hoopLogoImage, starsFlag);
    }
    // Turns id back into its full resource name for the message; this code is reached only after a
    // break, so id always holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
