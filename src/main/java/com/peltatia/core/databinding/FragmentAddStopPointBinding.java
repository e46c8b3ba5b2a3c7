/*
 * Binds the fragment_add_stop_point layout, and its ConstraintLayout root is the only view it
 * keeps. inflate creates the tree and passes it to bind, which rejects null and casts the root.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.core.R;

public final class FragmentAddStopPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentAddStopPointBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStopPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddStopPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_stop_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddStopPointBinding bind(@NonNull View rootView) {
    // Null is refused with a NullPointerException naming rootView, before the cast below. That
    // cast would throw ClassCastException for a view that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAddStopPointBinding((ConstraintLayout) rootView);
  }
}
