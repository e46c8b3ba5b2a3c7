/*
 * Gives typed access to the public_profile_about_user layout: a LinearLayout root with three
 * TextViews and a plain View held in vAboutMeHeaderSeparator. inflate builds the tree from the
 * resource and calls bind. bind finds the four children below the root in a fixed order and
 * constructs the binding only when every lookup succeeds. A missing child stops bind with a
 * NullPointerException naming its resource ID, so no partial binding is returned.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class PublicProfileAboutUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAboutMeTitle;

  @NonNull
  public final TextView tvAboutMeValue;

  @NonNull
  public final TextView tvUserFrom;

  /**
   * Typed only as View, so callers get no subclass-specific methods, and bind accepts any view
   * that carries this ID.
   */
  @NonNull
  public final View vAboutMeHeaderSeparator;

  private PublicProfileAboutUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAboutMeTitle, @NonNull TextView tvAboutMeValue,
      @NonNull TextView tvUserFrom, @NonNull View vAboutMeHeaderSeparator) {
    this.rootView = rootView;
    this.tvAboutMeTitle = tvAboutMeTitle;
    this.tvAboutMeValue = tvAboutMeValue;
    this.tvUserFrom = tvUserFrom;
    this.vAboutMeHeaderSeparator = vAboutMeHeaderSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicProfileAboutUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicProfileAboutUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching needs a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.public_profile_about_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicProfileAboutUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID currently being searched, and the first null result breaks out with that
    // ID. For example, if tv_user_from is missing, the message names tv_user_from even when the
    // separator is missing too.
    missingId: {
      id = R.id.tv_about_me_title;
      TextView tvAboutMeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMeTitle == null) {
        break missingId;
      }

      id = R.id.tv_about_me_value;
      TextView tvAboutMeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMeValue == null) {
        break missingId;
      }

      id = R.id.tv_user_from;
      TextView tvUserFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFrom == null) {
        break missingId;
      }

      id = R.id.v_about_me_header_separator;
      View vAboutMeHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vAboutMeHeaderSeparator == null) {
        break missingId;
      }

      return new PublicProfileAboutUserBinding((LinearLayout) rootView, tvAboutMeTitle,
          tvAboutMeValue, tvUserFrom, vAboutMeHeaderSeparator);
    }
    // Reached only through a break, after the view with the ID left in id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
