/*
 * Wraps the fragment_onboarding_insert_addresses layout, which holds a button, two edit fields,
 * two text views and an included toolbar, as typed final fields. Both inflate overloads build the
 * tree from the layout and pass its root to bind. bind looks up six ids in a fixed order and stops
 * at the first one that is absent. The included toolbar view is wrapped in its own ToolbarBinding,
 * so the toolbar's children are reached through the include field rather than directly.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentOnboardingInsertAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCheck;

  @NonNull
  public final EditText etHome;

  @NonNull
  public final EditText etWork;

  /**
   * This field holds a nested binding rather than a View, and that binding is built from the view
   * found under R.id.include.
   */
  @NonNull
  public final ToolbarBinding include;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  private FragmentOnboardingInsertAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCheck, @NonNull EditText etHome, @NonNull EditText etWork,
      @NonNull ToolbarBinding include, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.btCheck = btCheck;
    this.etHome = etHome;
    this.etWork = etWork;
    this.include = include;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingInsertAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingInsertAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached to it, and it is attached only below
    // when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_insert_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingInsertAddressesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The ids are tried in the order bt_check, et_home, et_work, include, textView8, textView9, so
    // if several are absent, the earliest one in this order is the one reported.
    missingId: {
      id = R.id.bt_check;
      Button btCheck = ViewBindings.findChildViewById(rootView, id);
      if (btCheck == null) {
        break missingId;
      }

      id = R.id.et_home;
      EditText etHome = ViewBindings.findChildViewById(rootView, id);
      if (etHome == null) {
        break missingId;
      }

      id = R.id.et_work;
      EditText etWork = ViewBindings.findChildViewById(rootView, id);
      if (etWork == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is looked up as a plain View because its concrete type comes from the included
      // layout, and it is handed to ToolbarBinding.bind only once it has been found.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This runs before textView8 and textView9 are looked up, so any exception thrown by
      // ToolbarBinding.bind surfaces ahead of either of those being missing.
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed, and a root of
      // another type throws ClassCastException here.
      return new FragmentOnboardingInsertAddressesBinding((ConstraintLayout) rootView, btCheck,
          etHome, etWork, binding_include, textView8, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
