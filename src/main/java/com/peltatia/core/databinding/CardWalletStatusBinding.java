/*
 * Exposes the views of the card_wallet_status layout as typed fields: a move-money button, three
 * row containers plus one more constraint container, a title, a how-it-works text, and three
 * groups of label, quantity and sub text for the available, pay-pending and receive-pending
 * amounts. inflate creates the view tree and passes it to bind. bind checks all sixteen child ids
 * in a fixed order and only then calls the private constructor, so a returned binding has no unset
 * field. Each bind call builds a new object over the views it was given.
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
import com.peltatia.core.R;

public final class CardWalletStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btMoveMoney;

  @NonNull
  public final ConstraintLayout clRow1;

  @NonNull
  public final ConstraintLayout clRow2;

  @NonNull
  public final ConstraintLayout clRow3;

  /**
   * Bound from the id constraintLayout, a child container distinct from rootView, which stays
   * private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvAvailableAmount;

  /**
   * Label, quantity and sub views come in three parallel sets, one each for the available,
   * pay-pending and receive-pending amounts; changing one set's ids means changing its three
   * lookups in bind.
   */
  @NonNull
  public final TextView tvAvailableAmountQuantity;

  @NonNull
  public final TextView tvAvailableAmountSub;

  @NonNull
  public final TextView tvHowItWorks;

  @NonNull
  public final TextView tvPayPendingAmount;

  @NonNull
  public final TextView tvPayPendingAmountQuantity;

  @NonNull
  public final TextView tvPayPendingAmountSub;

  @NonNull
  public final TextView tvReceivePendingAmount;

  @NonNull
  public final TextView tvReceivePendingAmountQuantity;

  @NonNull
  public final TextView tvReceivePendingAmountSub;

  @NonNull
  public final TextView tvWalletStatusTitle;

  private CardWalletStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btMoveMoney, @NonNull ConstraintLayout clRow1,
      @NonNull ConstraintLayout clRow2, @NonNull ConstraintLayout clRow3,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView tvAvailableAmount,
      @NonNull TextView tvAvailableAmountQuantity, @NonNull TextView tvAvailableAmountSub,
      @NonNull TextView tvHowItWorks, @NonNull TextView tvPayPendingAmount,
      @NonNull TextView tvPayPendingAmountQuantity, @NonNull TextView tvPayPendingAmountSub,
      @NonNull TextView tvReceivePendingAmount, @NonNull TextView tvReceivePendingAmountQuantity,
      @NonNull TextView tvReceivePendingAmountSub, @NonNull TextView tvWalletStatusTitle) {
    this.rootView = rootView;
    this.btMoveMoney = btMoveMoney;
    this.clRow1 = clRow1;
    this.clRow2 = clRow2;
    this.clRow3 = clRow3;
    this.constraintLayout = constraintLayout;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvAvailableAmountQuantity = tvAvailableAmountQuantity;
    this.tvAvailableAmountSub = tvAvailableAmountSub;
    this.tvHowItWorks = tvHowItWorks;
    this.tvPayPendingAmount = tvPayPendingAmount;
    this.tvPayPendingAmountQuantity = tvPayPendingAmountQuantity;
    this.tvPayPendingAmountSub = tvPayPendingAmountSub;
    this.tvReceivePendingAmount = tvReceivePendingAmount;
    this.tvReceivePendingAmountQuantity = tvReceivePendingAmountQuantity;
    this.tvReceivePendingAmountSub = tvReceivePendingAmountSub;
    this.tvWalletStatusTitle = tvWalletStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWalletStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWalletStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; false keeps it detached until the
    // addView below.
    View root = inflater.inflate(R.layout.card_wallet_status, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWalletStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // With sixteen lookups, only the first missing id in this order is reported; a layout missing
    // several ids needs several runs to reveal them all.
    missingId: {
      id = R.id.bt_move_money;
      MaterialButton btMoveMoney = ViewBindings.findChildViewById(rootView, id);
      if (btMoveMoney == null) {
        break missingId;
      }

      id = R.id.cl_row_1;
      // The generic lookup returns whatever view carries the id; assigning it to ConstraintLayout
      // makes a view of another type fail here with a ClassCastException.
      ConstraintLayout clRow1 = ViewBindings.findChildViewById(rootView, id);
      if (clRow1 == null) {
        break missingId;
      }

      id = R.id.cl_row_2;
      ConstraintLayout clRow2 = ViewBindings.findChildViewById(rootView, id);
      if (clRow2 == null) {
        break missingId;
      }

      id = R.id.cl_row_3;
      ConstraintLayout clRow3 = ViewBindings.findChildViewById(rootView, id);
      if (clRow3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // Looked up below the root like every other id, so the root never matches constraintLayout
      // even if it carried that id.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.tv_available_amount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tv_available_amount_quantity;
      TextView tvAvailableAmountQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmountQuantity == null) {
        break missingId;
      }

      id = R.id.tv_available_amount_sub;
      TextView tvAvailableAmountSub = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmountSub == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works;
      TextView tvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      id = R.id.tv_pay_pending_amount;
      TextView tvPayPendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPendingAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_pending_amount_quantity;
      TextView tvPayPendingAmountQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPendingAmountQuantity == null) {
        break missingId;
      }

      id = R.id.tv_pay_pending_amount_sub;
      TextView tvPayPendingAmountSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPendingAmountSub == null) {
        break missingId;
      }

      id = R.id.tv_receive_pending_amount;
      TextView tvReceivePendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePendingAmount == null) {
        break missingId;
      }

      id = R.id.tv_receive_pending_amount_quantity;
      TextView tvReceivePendingAmountQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePendingAmountQuantity == null) {
        break missingId;
      }

      id = R.id.tv_receive_pending_amount_sub;
      TextView tvReceivePendingAmountSub = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePendingAmountSub == null) {
        break missingId;
      }

      id = R.id.tv_wallet_status_title;
      TextView tvWalletStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletStatusTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; because many slots share the
      // TextView type, a swapped argument would still compile and put text in the wrong view.
      return new CardWalletStatusBinding((ConstraintLayout) rootView, btMoveMoney, clRow1, clRow2,
          clRow3, constraintLayout, tvAvailableAmount, tvAvailableAmountQuantity,
          tvAvailableAmountSub, tvHowItWorks, tvPayPendingAmount, tvPayPendingAmountQuantity,
          tvPayPendingAmountSub, tvReceivePendingAmount, tvReceivePendingAmountQuantity,
          tvReceivePendingAmountSub, tvWalletStatusTitle);
    }
    // Example: a layout lacking tv_how_it_works stops after the eight lookups before it succeed;
    // id then holds that id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
