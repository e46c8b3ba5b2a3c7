/*
 * Gives typed access to the views of the agora_x_toolbar layout. Both inflate overloads build the
 * view tree and pass it to bind, and bind can also wrap a tree that was inflated elsewhere. bind
 * resolves the three required children by id and stores them in one immutable holder.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class AgoraXToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child ConstraintLayout found below the root, not the root itself, because
   * findChildViewById never matches the root view.
   */
  @NonNull
  public final ConstraintLayout rootToolbar;

  @NonNull
  public final Toolbar toolbarNative;

  @NonNull
  public final TextView tvToolbarTitle;

  private AgoraXToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootToolbar, @NonNull Toolbar toolbarNative,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.rootToolbar = rootToolbar;
    this.toolbarNative = toolbarNative;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgoraXToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraXToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately below, so a parent must be given whenever attachToParent is true.
    View root = inflater.inflate(R.layout.agora_x_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgoraXToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break reports the first absent view.
    // The later lookups are skipped: if toolbar_native is missing, tvToolbarTitle is never
    // searched.
    missingId: {
      id = R.id.rootToolbar;
      ConstraintLayout rootToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rootToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_native;
      Toolbar toolbarNative = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNative == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new AgoraXToolbarBinding((ConstraintLayout) rootView, rootToolbar, toolbarNative,
          tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, such as ":id/toolbar_native", not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
