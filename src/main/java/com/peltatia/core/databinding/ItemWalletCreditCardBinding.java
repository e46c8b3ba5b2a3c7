/*
 * Binds the item_wallet_credit_card layout: two image views and three text views under a
 * ConstraintLayout root. Either inflate overload creates the layout and hands it to bind. bind
 * checks the five IDs in declaration order and constructs the binding only when every one is
 * found. The first absent ID ends the lookups, and its resource name goes into a
 * NullPointerException.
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

import com.peltatia.core.R;

public final class ItemWalletCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvFailureCard;

  @NonNull
  public final TextView tvSelectedCard;

  /**
   * The constructor is private, so instances exist only after bind has confirmed that all five
   * views are present.
   */
  private ItemWalletCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCardIcon, @NonNull ImageView ivDelete, @NonNull TextView tvCardNumber,
      @NonNull TextView tvFailureCard, @NonNull TextView tvSelectedCard) {
    this.rootView = rootView;
    this.ivCardIcon = ivCardIcon;
    this.ivDelete = ivDelete;
    this.tvCardNumber = tvCardNumber;
    this.tvFailureCard = tvFailureCard;
    this.tvSelectedCard = tvSelectedCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent, while
    // keeping control over attaching.
    View root = inflater.inflate(R.layout.item_wallet_credit_card, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletCreditCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each failed lookup jumps past the return to the throw below, leaving id at the ID that
    // failed.
    missingId: {
      id = R.id.iv_card_icon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      // The search is limited to this root's subtree, so iv_delete binds to this card's icon even
      // when other layouts use the same ID name.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // If tv_failure_card is missing, ivCardIcon, ivDelete and tvCardNumber have resolved, and
      // the message names tv_failure_card; tv_selected_card is never checked.
      id = R.id.tv_failure_card;
      TextView tvFailureCard = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureCard == null) {
        break missingId;
      }

      id = R.id.tv_selected_card;
      TextView tvSelectedCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCard == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ItemWalletCreditCardBinding((ConstraintLayout) rootView, ivCardIcon, ivDelete,
          tvCardNumber, tvFailureCard, tvSelectedCard);
    }
    // getResourceName gives the readable name of whichever ID caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
