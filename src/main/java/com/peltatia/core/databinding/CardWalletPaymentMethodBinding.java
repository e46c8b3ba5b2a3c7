/*
 * Exposes the views of the card_wallet_payment_method layout as typed fields: add and verify
 * buttons, an info icon, two text views and an included credit-card layout. inflate builds the
 * view tree and always passes it to bind; bind checks each required id in a fixed order and calls
 * the private constructor only when all of them were found. The included layout is wrapped in its
 * own ItemWalletCreditCardBinding, so its children are reached through vPaymentCard.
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

public final class CardWalletPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btAddPayMethod;

  @NonNull
  public final MaterialButton btVerifyPayMethod;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvNoPaymentMethod;

  @NonNull
  public final TextView tvWalletPayMethodTitle;

  /**
   * Nested binding over the view found under v_payment_card.
   */
  @NonNull
  public final ItemWalletCreditCardBinding vPaymentCard;

  private CardWalletPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAddPayMethod, @NonNull MaterialButton btVerifyPayMethod,
      @NonNull ImageView ivInfo, @NonNull TextView tvNoPaymentMethod,
      @NonNull TextView tvWalletPayMethodTitle, @NonNull ItemWalletCreditCardBinding vPaymentCard) {
    this.rootView = rootView;
    this.btAddPayMethod = btAddPayMethod;
    this.btVerifyPayMethod = btVerifyPayMethod;
    this.ivInfo = ivInfo;
    this.tvNoPaymentMethod = tvNoPaymentMethod;
    this.tvWalletPayMethodTitle = tvWalletPayMethodTitle;
    this.vPaymentCard = vPaymentCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWalletPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWalletPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; false keeps the root detached until the addView below.
    View root = inflater.inflate(R.layout.card_wallet_payment_method, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWalletPaymentMethodBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bt_add_pay_method;
      MaterialButton btAddPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (btAddPayMethod == null) {
        break missingId;
      }

      id = R.id.bt_verify_pay_method;
      MaterialButton btVerifyPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (btVerifyPayMethod == null) {
        break missingId;
      }

      // The id names iv_info and tv_wallet_pay_method_title are also used by the bank-account
      // card; each lookup is limited to the views under this rootView, so the two cards do not
      // pick up each other's views.
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_no_payment_method;
      TextView tvNoPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_wallet_pay_method_title;
      TextView tvWalletPayMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletPayMethodTitle == null) {
        break missingId;
      }

      id = R.id.v_payment_card;
      View vPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (vPaymentCard == null) {
        break missingId;
      }
      // The found view becomes the root of its own binding before construction.
      ItemWalletCreditCardBinding binding_vPaymentCard = ItemWalletCreditCardBinding.bind(vPaymentCard);

      return new CardWalletPaymentMethodBinding((ConstraintLayout) rootView, btAddPayMethod,
          btVerifyPayMethod, ivInfo, tvNoPaymentMethod, tvWalletPayMethodTitle, binding_vPaymentCard);
    }
    // Only the first missing id in lookup order is reported; for example, if both buttons are
    // absent, the message names bt_add_pay_method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
