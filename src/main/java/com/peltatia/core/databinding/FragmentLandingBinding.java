/*
 * Holds typed references to the views of the fragment_landing layout: a ConstraintLayout root with
 * two buttons and two text views. Both inflate methods end in bind, and bind can also be handed a
 * root that was inflated elsewhere. bind looks each child up by id and either builds the binding
 * with every reference set or throws, so a returned instance never holds a null view.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentLandingBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, the one method the ViewBinding
   * interface asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button login;

  @NonNull
  public final Button start;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private FragmentLandingBinding(@NonNull ConstraintLayout rootView, @NonNull Button login,
      @NonNull Button start, @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.login = login;
    this.start = start;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params are applied to the new root, but attach is false
    // so the inflater returns the layout's own root rather than the parent. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so on a null result the break leaves id naming
    // the first missing view, and later ids are never checked.
    missingId: {
      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.start;
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLandingBinding((ConstraintLayout) rootView, login, start, textView,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
