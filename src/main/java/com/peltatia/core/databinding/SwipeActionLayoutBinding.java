/*
 * Binds the swipe_action_layout resource to typed fields. inflate builds the view tree and hands
 * its root to bind, which finds the icon and text views and wraps them, with the root, in an
 * immutable holder. The root LinearLayout is exposed twice: through getRoot and as parentLayout.
 * If either child is missing, bind stops and throws a NullPointerException naming it.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class SwipeActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconAction;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView tvTextAction;

  private SwipeActionLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconAction,
      @NonNull LinearLayout parentLayout, @NonNull TextView tvTextAction) {
    this.rootView = rootView;
    this.ivIconAction = ivIconAction;
    this.parentLayout = parentLayout;
    this.tvTextAction = tvTextAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The next
    // step does the attaching, so parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.swipe_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeActionLayoutBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon_action;
      ImageView ivIconAction = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAction == null) {
        break missingId;
      }

      // parentLayout is the root itself, cast rather than searched for, so it and rootView are
      // always the same object. A root that is not a LinearLayout fails here with a
      // ClassCastException, after the icon was already found.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.tv_text_action;
      TextView tvTextAction = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAction == null) {
        break missingId;
      }

      return new SwipeActionLayoutBinding((LinearLayout) rootView, ivIconAction, parentLayout,
          tvTextAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
