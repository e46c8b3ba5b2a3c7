/*
 * Binds the fragment_looking_for_matches_animation layout, whose LinearLayout root holds one
 * required ImageView. The inflate methods build the view tree and pass it to bind, which either
 * returns a binding with the image set or throws when it is absent.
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

import com.peltatia.core.R;

public final class FragmentLookingForMatchesAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animationLookingForMatches;

  private FragmentLookingForMatchesAnimationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animationLookingForMatches) {
    this.rootView = rootView;
    this.animationLookingForMatches = animationLookingForMatches;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLookingForMatchesAnimationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLookingForMatchesAnimationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the layout's own root as the return
    // value; attaching, when asked for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_looking_for_matches_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLookingForMatchesAnimationBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the end of this block means the animation view was not found
    // under rootView.
    missingId: {
      id = R.id.animation_looking_for_matches;
      ImageView animationLookingForMatches = ViewBindings.findChildViewById(rootView, id);
      if (animationLookingForMatches == null) {
        break missingId;
      }

      return new FragmentLookingForMatchesAnimationBinding((LinearLayout) rootView,
          animationLookingForMatches);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message
    // identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
