/*
 * Gives typed access to the payment-error layout: three material buttons for adding a payment
 * method, retrying and verifying a card, a floating action button, a material card, date,
 * explanation and amount text views, the toolbar, and an included credit-card item. Callers get an
 * instance from inflate, which inflates the layout and calls bind, or from bind on an existing
 * root. bind looks up each view in a fixed order, wraps the two includes in their own bindings,
 * and builds the instance only when every lookup has succeeded. Otherwise it throws, naming the
 * first id it could not find.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peltatia.core.R;

public final class FragmentWalletPaymentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three MaterialButton fields; each is found by its own id, so they stay distinct even
   * though they share a type.
   */
  @NonNull
  public final MaterialButton btAddPayMethod;

  @NonNull
  public final MaterialButton btTry;

  @NonNull
  public final MaterialButton btVerifyCard;

  @NonNull
  public final FloatingActionButton fabBtn;

  @NonNull
  public final ToolbarBinding includedToolbar;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvQuantity;

  /**
   * A nested binding over the included credit-card item; its inner views are fields of
   * ItemWalletCreditCardBinding.
   */
  @NonNull
  public final ItemWalletCreditCardBinding vCreditCard;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentWalletPaymentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAddPayMethod, @NonNull MaterialButton btTry,
      @NonNull MaterialButton btVerifyCard, @NonNull FloatingActionButton fabBtn,
      @NonNull ToolbarBinding includedToolbar, @NonNull MaterialCardView materialCardView,
      @NonNull TextView tvDate, @NonNull TextView tvExplanation, @NonNull TextView tvQuantity,
      @NonNull ItemWalletCreditCardBinding vCreditCard) {
    this.rootView = rootView;
    this.btAddPayMethod = btAddPayMethod;
    this.btTry = btTry;
    this.btVerifyCard = btVerifyCard;
    this.fabBtn = fabBtn;
    this.includedToolbar = includedToolbar;
    this.materialCardView = materialCardView;
    this.tvDate = tvDate;
    this.tvExplanation = tvExplanation;
    this.tvQuantity = tvQuantity;
    this.vCreditCard = vCreditCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletPaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletPaymentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; if attachToParent is true, addView below attaches the root and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet_payment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletPaymentErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first missing view.
    // Example: if the three buttons are found but fab_btn is not, the exception names fab_btn.
    missingId: {
      id = R.id.bt_add_pay_method;
      MaterialButton btAddPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (btAddPayMethod == null) {
        break missingId;
      }

      id = R.id.bt_try;
      MaterialButton btTry = ViewBindings.findChildViewById(rootView, id);
      if (btTry == null) {
        break missingId;
      }

      id = R.id.bt_verify_card;
      MaterialButton btVerifyCard = ViewBindings.findChildViewById(rootView, id);
      if (btVerifyCard == null) {
        break missingId;
      }

      id = R.id.fab_btn;
      FloatingActionButton fabBtn = ViewBindings.findChildViewById(rootView, id);
      if (fabBtn == null) {
        break missingId;
      }

      id = R.id.includedToolbar;
      // Looked up as a plain View and wrapped at once by ToolbarBinding.bind before the next
      // lookup.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includedToolbar = ToolbarBinding.bind(includedToolbar);

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.v_credit_card;
      // The last lookup, so a missing credit-card include is reported only after every other view
      // has been found.
      View vCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (vCreditCard == null) {
        break missingId;
      }
      ItemWalletCreditCardBinding binding_vCreditCard = ItemWalletCreditCardBinding.bind(vCreditCard);

      // Arguments follow the constructor's parameter order; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentWalletPaymentErrorBinding((ConstraintLayout) rootView, btAddPayMethod,
          btTry, btVerifyCard, fabBtn, binding_includedToolbar, materialCardView, tvDate,
          tvExplanation, tvQuantity, binding_vCreditCard);
    }
    // Reached only by a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
