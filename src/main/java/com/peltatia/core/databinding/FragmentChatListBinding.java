/*
 * Binds the fragment_chat_list layout: a ConstraintLayout root, an ExtendedFloatingActionButton
 * and an included toolbar wrapped by ToolbarBinding. inflate creates the tree and passes it to
 * bind. bind finds both ids in order, binds the toolbar include, and only then builds the object
 * with all fields set.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.peltatia.core.R;

public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton efabFake;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentChatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton efabFake, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.efabFake = efabFake;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    // parent supplies layout params in the inflate call. It must be non-null when attachToParent
    // is true, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id tracks the lookup in progress. If efab_fake is missing, the message names efab_fake even
    // when toolbar_layout is also missing.
    missingId: {
      id = R.id.efab_fake;
      ExtendedFloatingActionButton efabFake = ViewBindings.findChildViewById(rootView, id);
      if (efabFake == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after toolbar_layout is found. An exception thrown by ToolbarBinding.bind
      // propagates out of this method.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentChatListBinding((ConstraintLayout) rootView, efabFake,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
