/*
 * Binds the favorite_users_layout layout, a FrameLayout root, to two fields: a LinearLayout with
 * id empty_state_layout and a RecyclerView with id favorite_users_recycler. inflate creates the
 * tree and passes its root to bind. bind looks up both ids in that order and builds the object
 * only if both exist; otherwise it throws a NullPointerException naming the first id that is
 * absent.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FavoriteUsersLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final RecyclerView favoriteUsersRecycler;

  private FavoriteUsersLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyStateLayout, @NonNull RecyclerView favoriteUsersRecycler) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.favoriteUsersRecycler = favoriteUsersRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteUsersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteUsersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees this layout's root; when attachToParent is true, the
    // root is added to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.favorite_users_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteUsersLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // empty_state_layout is checked before favorite_users_recycler, so if both are missing only
    // empty_state_layout is reported.
    missingId: {
      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.favorite_users_recycler;
      RecyclerView favoriteUsersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favoriteUsersRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a FrameLayout.
      return new FavoriteUsersLayoutBinding((FrameLayout) rootView, emptyStateLayout,
          favoriteUsersRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
