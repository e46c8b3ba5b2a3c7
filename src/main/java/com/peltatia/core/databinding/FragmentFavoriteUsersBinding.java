/*
 * Gives typed access to the favorite users layout. It holds a linear root, an included toolbar, a
 * ViewSwitcher, and two more included layouts, one for the user list and one for a skeleton. bind
 * finds the root view of each included layout by ID and passes it to the matching nested binding's
 * bind. The nested bindings are stored instead of their views. The switcher is kept as a plain
 * widget, so it is the only field that is not a binding.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentFavoriteUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FavoriteUsersLayoutBinding favoriteUsersLayout;

  @NonNull
  public final FavoriteUsersSkeletonBinding favoriteUsersSkeleton;

  /**
   * Kept as the widget itself, unlike the three included layouts, which are wrapped in nested
   * bindings.
   */
  @NonNull
  public final ViewSwitcher favoriteUsersSwitcher;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentFavoriteUsersBinding(@NonNull LinearLayout rootView,
      @NonNull FavoriteUsersLayoutBinding favoriteUsersLayout,
      @NonNull FavoriteUsersSkeletonBinding favoriteUsersSkeleton,
      @NonNull ViewSwitcher favoriteUsersSwitcher, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.favoriteUsersLayout = favoriteUsersLayout;
    this.favoriteUsersSkeleton = favoriteUsersSkeleton;
    this.favoriteUsersSwitcher = favoriteUsersSwitcher;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only informs the layout params. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_favorite_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteUsersBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.favorite_users_layout;
      // Included layouts are looked up as plain View. The nested bind call that follows provides
      // typed access to their children.
      View favoriteUsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteUsersLayout == null) {
        break missingId;
      }
      // Each nested bind runs right after its null check and before the later lookups. A failure
      // further down therefore throws away nested bindings that were already created.
      FavoriteUsersLayoutBinding binding_favoriteUsersLayout = FavoriteUsersLayoutBinding.bind(favoriteUsersLayout);

      id = R.id.favorite_users_skeleton;
      View favoriteUsersSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteUsersSkeleton == null) {
        break missingId;
      }
      FavoriteUsersSkeletonBinding binding_favoriteUsersSkeleton = FavoriteUsersSkeletonBinding.bind(favoriteUsersSkeleton);

      id = R.id.favorite_users_switcher;
      ViewSwitcher favoriteUsersSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (favoriteUsersSwitcher == null) {
        break missingId;
      }

      // The toolbar is resolved last, after the switcher, so a missing toolbar is reported only
      // when every earlier view is present.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentFavoriteUsersBinding((LinearLayout) rootView,
          binding_favoriteUsersLayout, binding_favoriteUsersSkeleton, favoriteUsersSwitcher,
          binding_toolbarLayout);
    }
    // For example, with the switcher absent, both included layouts have already been bound, id is
    // R.id.favorite_users_switcher, and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
