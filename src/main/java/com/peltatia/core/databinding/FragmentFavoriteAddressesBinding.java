/*
 * Gives typed access to the favorite addresses layout: an add button, an included toolbar and a
 * RecyclerView. The inflate overloads create the tree and pass it to bind. bind resolves the
 * children in order and wraps the toolbar's root in a ToolbarBinding as soon as that root is
 * found. The binding is constructed only once the list view is also present. If any child is
 * absent, bind throws a NullPointerException that names the missing ID.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentFavoriteAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAddDirection;

  /**
   * Nested binding for the included toolbar, built by ToolbarBinding.bind from the view with ID
   * include_toolbar.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView rvAddressList;

  private FragmentFavoriteAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAddDirection, @NonNull ToolbarBinding includeToolbar,
      @NonNull RecyclerView rvAddressList) {
    this.rootView = rootView;
    this.btAddDirection = btAddDirection;
    this.includeToolbar = includeToolbar;
    this.rvAddressList = rvAddressList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only sets layout params. addView below attaches the root
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteAddressesBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bt_add_direction;
      Button btAddDirection = ViewBindings.findChildViewById(rootView, id);
      if (btAddDirection == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the list lookup. If rv_address_list is then missing, the
      // ToolbarBinding already made is dropped when the exception is thrown.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      return new FragmentFavoriteAddressesBinding((ConstraintLayout) rootView, btAddDirection,
          binding_includeToolbar, rvAddressList);
    }
    // For example, if only the RecyclerView is absent, id equals R.id.rv_address_list at this
    // point and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
