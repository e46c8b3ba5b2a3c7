/*
 * Exposes the views of the home user layout, including a nested binding for the user image
 * section. bind checks seven ids in a fixed order and stops at the first one that is absent. For
 * the image section it first locates the view under user_image_layout and then hands it to that
 * section's own bind. The resulting object keeps both plain views and the nested binding, so
 * callers reach the image section's children through userImageLayout.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class HomeUserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final MaterialTextView greetingTitle;

  @NonNull
  public final LinearLayout hoopkitButtonsNavigationLayout;

  @NonNull
  public final ImageView hoopkitChatButton;

  @NonNull
  public final ImageView hoopkitNotificationsButton;

  @NonNull
  public final MaterialTextView profileProgressText;

  /**
   * Stored as a binding rather than a View, so its inner views are reached through this object's
   * fields instead of by fresh lookups.
   */
  @NonNull
  public final LayoutUserImageWithCompletionProgressBinding userImageLayout;

  private HomeUserLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyLogo,
      @NonNull MaterialTextView greetingTitle,
      @NonNull LinearLayout hoopkitButtonsNavigationLayout, @NonNull ImageView hoopkitChatButton,
      @NonNull ImageView hoopkitNotificationsButton,
      @NonNull MaterialTextView profileProgressText,
      @NonNull LayoutUserImageWithCompletionProgressBinding userImageLayout) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.greetingTitle = greetingTitle;
    this.hoopkitButtonsNavigationLayout = hoopkitButtonsNavigationLayout;
    this.hoopkitChatButton = hoopkitChatButton;
    this.hoopkitNotificationsButton = hoopkitNotificationsButton;
    this.profileProgressText = profileProgressText;
    this.userImageLayout = userImageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_user_layout, parent, false);
    // Adding to the parent is a separate step, so with attachToParent true a null parent causes a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.greeting_title;
      MaterialTextView greetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (greetingTitle == null) {
        break missingId;
      }

      id = R.id.hoopkit_buttons_navigation_layout;
      LinearLayout hoopkitButtonsNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (hoopkitButtonsNavigationLayout == null) {
        break missingId;
      }

      id = R.id.hoopkit_chat_button;
      ImageView hoopkitChatButton = ViewBindings.findChildViewById(rootView, id);
      if (hoopkitChatButton == null) {
        break missingId;
      }

      id = R.id.hoopkit_notifications_button;
      ImageView hoopkitNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (hoopkitNotificationsButton == null) {
        break missingId;
      }

      id = R.id.profile_progress_text;
      MaterialTextView profileProgressText = ViewBindings.findChildViewById(rootView, id);
      if (profileProgressText == null) {
        break missingId;
      }

      // The included section is found as a plain View. A null result reports user_image_layout,
      // and the nested bind runs only once the view exists.
      id = R.id.user_image_layout;
      View userImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (userImageLayout == null) {
        break missingId;
      }
      // Delegating here keeps the section's child lookups inside its own binding class; this
      // method only makes sure the included root is present.
      LayoutUserImageWithCompletionProgressBinding binding_userImageLayout = LayoutUserImageWithCompletionProgressBinding.bind(userImageLayout);

      // The cast of the root to LinearLayout comes last, after every child and the nested binding
      // are resolved.
      return new HomeUserLayoutBinding((LinearLayout) rootView, companyLogo, greetingTitle,
          hoopkitButtonsNavigationLayout, hoopkitChatButton, hoopkitNotificationsButton,
          profileProgressText, binding_userImageLayout);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
