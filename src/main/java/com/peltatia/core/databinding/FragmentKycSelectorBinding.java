/*
 * Holds direct references to the views of the fragment_kyc_selector layout: a radio group with
 * three radio buttons, a next button, an image, a title and an included toolbar. inflate creates
 * the view tree and passes the root to bind. bind resolves each id from the layout root in a fixed
 * order. It returns a binding only when all eight are present and otherwise throws for the first
 * absent one.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentKycSelectorBinding implements ViewBinding {
  /**
   * Layout root handed to bind and cast there to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  /**
   * Nested binding for the toolbar subtree under R.id.includedToolbar, created by
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding includedToolbar;

  @NonNull
  public final ImageView ivKyc;

  /**
   * The three radio buttons and rgSelector are separate fields, each found from the layout root.
   * bind does not check that the buttons sit inside rgSelector.
   */
  @NonNull
  public final RadioButton rbDni;

  @NonNull
  public final RadioButton rbDriverLicence;

  @NonNull
  public final RadioButton rbPassport;

  @NonNull
  public final RadioGroup rgSelector;

  @NonNull
  public final TextView tvTitle;

  private FragmentKycSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull ToolbarBinding includedToolbar, @NonNull ImageView ivKyc,
      @NonNull RadioButton rbDni, @NonNull RadioButton rbDriverLicence,
      @NonNull RadioButton rbPassport, @NonNull RadioGroup rgSelector, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.includedToolbar = includedToolbar;
    this.ivKyc = ivKyc;
    this.rbDni = rbDni;
    this.rbDriverLicence = rbDriverLicence;
    this.rbPassport = rbPassport;
    this.rgSelector = rgSelector;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs. Attaching
    // afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kyc_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id it searched for, and the code
    // after the block reports that id.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includedToolbar = ToolbarBinding.bind(includedToolbar);

      id = R.id.iv_kyc;
      ImageView ivKyc = ViewBindings.findChildViewById(rootView, id);
      if (ivKyc == null) {
        break missingId;
      }

      id = R.id.rb_dni;
      RadioButton rbDni = ViewBindings.findChildViewById(rootView, id);
      if (rbDni == null) {
        break missingId;
      }

      id = R.id.rb_driver_licence;
      RadioButton rbDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (rbDriverLicence == null) {
        break missingId;
      }

      id = R.id.rb_passport;
      RadioButton rbPassport = ViewBindings.findChildViewById(rootView, id);
      if (rbPassport == null) {
        break missingId;
      }

      // The group is looked up after its buttons, so a layout missing both a button and the group
      // reports the button.
      id = R.id.rg_selector;
      RadioGroup rgSelector = ViewBindings.findChildViewById(rootView, id);
      if (rgSelector == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The argument order must match the
      // constructor's parameter order.
      return new FragmentKycSelectorBinding((ConstraintLayout) rootView, btNext,
          binding_includedToolbar, ivKyc, rbDni, rbDriverLicence, rbPassport, rgSelector, tvTitle);
    }
    // For example, if rb_passport is absent, the message names package:id/rb_passport and
    // rg_selector is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
