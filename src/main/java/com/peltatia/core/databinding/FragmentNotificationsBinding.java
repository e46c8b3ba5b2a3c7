/*
 * Binds the fragment_notifications layout: a ConstraintLayout root with a mark-all-read button, an
 * empty-state layout, an included toolbar and a RecyclerView. Callers inflate through either
 * inflate method or call bind on an existing root. bind resolves the four children in order, wraps
 * the included toolbar in its own ToolbarBinding, and throws on the first missing id, so a
 * returned binding has every field set.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btMarkAllRead;

  @NonNull
  public final LinearLayout emptyStateLayout;

  /**
   * Held as a ToolbarBinding rather than a View, so the toolbar's inner views are reached through
   * it.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btMarkAllRead, @NonNull LinearLayout emptyStateLayout,
      @NonNull ToolbarBinding includeToolbar,
      @NonNull RecyclerView notificationsRecyclerView) {
    this.rootView = rootView;
    this.btMarkAllRead = btMarkAllRead;
    this.emptyStateLayout = emptyStateLayout;
    this.includeToolbar = includeToolbar;
    this.notificationsRecyclerView = notificationsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false applies the parent's layout params and returns
    // the layout's own root; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so after a break, id names the view that could not be
    // found.
    missingId: {
      id = R.id.bt_mark_all_read;
      Button btMarkAllRead = ViewBindings.findChildViewById(rootView, id);
      if (btMarkAllRead == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include's root is found by its include id as a plain View and only then bound, so a
      // missing include stops bind before ToolbarBinding.bind runs.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binditemIncludeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.notifications_recycler_view;
      // Looked up after the toolbar has been bound, so if the list is missing, the toolbar binding
      // made above is dropped.
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((ConstraintLayout) rootView, btMarkAllRead,
          emptyStateLayout, binditemIncludeToolbar, notificationsRecyclerView);
    }
    // getResourceName converts the recorded id into its resource name, so the message names the
    // missing view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
