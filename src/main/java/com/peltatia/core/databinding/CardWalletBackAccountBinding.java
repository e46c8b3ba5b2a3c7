/*
 * Holds typed references to the views of the card_wallet_back_account layout: an add-account
 * button, an info icon, two text views and an included bank-account layout. inflate creates the
 * view tree and always hands it to bind, which checks the required ids in declaration order and
 * builds the binding only when all of them are found. A binding returned by either route therefore
 * has every field set, and the included layout is exposed through its own
 * ItemWalletBankAccountBinding.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltatia.core.R;

public final class CardWalletBackAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btAddAccount;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvNoBankAccount;

  @NonNull
  public final TextView tvWalletPayMethodTitle;

  /**
   * Wraps the view found under v_bank_account; the included layout's children are reached through
   * this binding.
   */
  @NonNull
  public final ItemWalletBankAccountBinding vBankAccount;

  private CardWalletBackAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAddAccount, @NonNull ImageView ivInfo,
      @NonNull TextView tvNoBankAccount, @NonNull TextView tvWalletPayMethodTitle,
      @NonNull ItemWalletBankAccountBinding vBankAccount) {
    this.rootView = rootView;
    this.btAddAccount = btAddAccount;
    this.ivInfo = ivInfo;
    this.tvNoBankAccount = tvNoBankAccount;
    this.tvWalletPayMethodTitle = tvWalletPayMethodTitle;
    this.vBankAccount = vBankAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWalletBackAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWalletBackAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; false leaves it detached so the addView
    // below decides attachment.
    View root = inflater.inflate(R.layout.card_wallet_back_account, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWalletBackAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bt_add_account;
      // Lookups start at the root's children, so the root itself can never satisfy any id here.
      MaterialButton btAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (btAddAccount == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_no_bank_account;
      TextView tvNoBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_wallet_pay_method_title;
      TextView tvWalletPayMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletPayMethodTitle == null) {
        break missingId;
      }

      id = R.id.v_bank_account;
      View vBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (vBankAccount == null) {
        break missingId;
      }
      // The plain view found above is replaced by its own binding, and that binding, not the view,
      // goes into the constructor.
      ItemWalletBankAccountBinding binding_vBankAccount = ItemWalletBankAccountBinding.bind(vBankAccount);

      return new CardWalletBackAccountBinding((ConstraintLayout) rootView, btAddAccount, ivInfo,
          tvNoBankAccount, tvWalletPayMethodTitle, binding_vBankAccount);
    }
    // Example: if tv_no_bank_account and v_bank_account are both absent, id was last set to
    // tv_no_bank_account when the break fired, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
