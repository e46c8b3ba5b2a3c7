/*
 * Binds the fragment_selector_mode layout: a LinearLayout root holding three role cards, a title
 * text, an included toolbar and a separator. Both inflate paths end in bind, which finds each
 * child by id in a fixed order and wraps each included layout in its own binding. The object is
 * built only once all six are found. The first id that cannot be found stops the lookup and is
 * reported by resource name in a NullPointerException.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentSelectorModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardCreateRoutineRoleBinding cardDriver;

  @NonNull
  public final CardCreateRoutineRoleBinding cardDriverAndPassenger;

  @NonNull
  public final CardCreateRoutineRoleBinding cardPassenger;

  @NonNull
  public final TextView etTitle;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final LayoutSeparatorBinding lineSeparator;

  private FragmentSelectorModeBinding(@NonNull LinearLayout rootView,
      @NonNull CardCreateRoutineRoleBinding cardDriver,
      @NonNull CardCreateRoutineRoleBinding cardDriverAndPassenger,
      @NonNull CardCreateRoutineRoleBinding cardPassenger, @NonNull TextView etTitle,
      @NonNull ToolbarBinding includeToolbar, @NonNull LayoutSeparatorBinding lineSeparator) {
    this.rootView = rootView;
    this.cardDriver = cardDriver;
    this.cardDriverAndPassenger = cardDriverAndPassenger;
    this.cardPassenger = cardPassenger;
    this.etTitle = etTitle;
    this.includeToolbar = includeToolbar;
    this.lineSeparator = lineSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectorModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectorModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // params while leaving the add to the next step. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_selector_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectorModeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, leaving id at the one that failed. For example,
    // if card_driver is found but card_driver_and_passenger is not, the message names
    // card_driver_and_passenger and the later ids are never checked.
    missingId: {
      id = R.id.card_driver;
      View cardDriver = ViewBindings.findChildViewById(rootView, id);
      if (cardDriver == null) {
        break missingId;
      }
      CardCreateRoutineRoleBinding binding_cardDriver = CardCreateRoutineRoleBinding.bind(cardDriver);

      id = R.id.card_driver_and_passenger;
      View cardDriverAndPassenger = ViewBindings.findChildViewById(rootView, id);
      if (cardDriverAndPassenger == null) {
        break missingId;
      }
      CardCreateRoutineRoleBinding binding_cardDriverAndPassenger = CardCreateRoutineRoleBinding.bind(cardDriverAndPassenger);

      id = R.id.card_passenger;
      View cardPassenger = ViewBindings.findChildViewById(rootView, id);
      if (cardPassenger == null) {
        break missingId;
      }
      CardCreateRoutineRoleBinding binding_cardPassenger = CardCreateRoutineRoleBinding.bind(cardPassenger);

      id = R.id.et_title;
      // The result is cast to TextView on assignment, so a view with this id of another type
      // throws ClassCastException rather than breaking out.
      TextView etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.line_separator;
      View lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }
      LayoutSeparatorBinding binding_lineSeparator = LayoutSeparatorBinding.bind(lineSeparator);

      // Reached only when all six lookups succeed. The root must itself be a LinearLayout or the
      // cast throws.
      return new FragmentSelectorModeBinding((LinearLayout) rootView, binding_cardDriver,
          binding_cardDriverAndPassenger, binding_cardPassenger, etTitle, binding_includeToolbar,
          binding_lineSeparator);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
