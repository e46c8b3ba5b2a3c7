/*
 * Gives typed access to the card-verification layout: a verify button, two constraint-layout
 * sections, a camera icon, a material card, three text views, a web view, the shared toolbar and
 * an included credit-card item. Callers create an instance through inflate, which inflates the
 * layout and delegates to bind, or through bind on an existing root. bind resolves the views one
 * by one in a fixed order and wraps both includes in their own bindings. It builds the instance
 * only after every lookup has succeeded, and otherwise throws, naming the first id it could not
 * find.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.peltatia.core.R;

public final class FragmentWalletCardVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btVerify;

  /**
   * A constraint-layout container inside the root, kept as a field so callers can work with the
   * whole group as one view.
   */
  @NonNull
  public final ConstraintLayout clBankWeb;

  @NonNull
  public final ConstraintLayout clCardInformation;

  /**
   * A nested binding built from the included toolbar view rather than the view itself.
   */
  @NonNull
  public final ToolbarBinding includedToolbar;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final TextView tvClarification;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvQuantity;

  /**
   * A nested binding for the included credit-card item, so its inner views are reached through
   * ItemWalletCreditCardBinding.
   */
  @NonNull
  public final ItemWalletCreditCardBinding vCreditCard;

  @NonNull
  public final WebView webView;

  private FragmentWalletCardVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btVerify, @NonNull ConstraintLayout clBankWeb,
      @NonNull ConstraintLayout clCardInformation, @NonNull ToolbarBinding includedToolbar,
      @NonNull ImageView ivCameraIcon, @NonNull MaterialCardView materialCardView2,
      @NonNull TextView tvClarification, @NonNull TextView tvExplanation,
      @NonNull TextView tvQuantity, @NonNull ItemWalletCreditCardBinding vCreditCard,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btVerify = btVerify;
    this.clBankWeb = clBankWeb;
    this.clCardInformation = clCardInformation;
    this.includedToolbar = includedToolbar;
    this.ivCameraIcon = ivCameraIcon;
    this.materialCardView2 = materialCardView2;
    this.tvClarification = tvClarification;
    this.tvExplanation = tvExplanation;
    this.tvQuantity = tvQuantity;
    this.vCreditCard = vCreditCard;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletCardVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletCardVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added with addView below, which
    // fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_wallet_card_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletCardVerificationBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; the labeled block is left by break on the first null, so id then
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.bt_verify;
      Button btVerify = ViewBindings.findChildViewById(rootView, id);
      if (btVerify == null) {
        break missingId;
      }

      id = R.id.cl_bank_web;
      ConstraintLayout clBankWeb = ViewBindings.findChildViewById(rootView, id);
      if (clBankWeb == null) {
        break missingId;
      }

      id = R.id.cl_card_information;
      ConstraintLayout clCardInformation = ViewBindings.findChildViewById(rootView, id);
      if (clCardInformation == null) {
        break missingId;
      }

      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includedToolbar = ToolbarBinding.bind(includedToolbar);

      id = R.id.iv_camera_icon;
      ImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.tv_clarification;
      TextView tvClarification = ViewBindings.findChildViewById(rootView, id);
      if (tvClarification == null) {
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
      // Fetched as a plain View and handed to ItemWalletCreditCardBinding.bind, which works on the
      // included layout's root.
      View vCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (vCreditCard == null) {
        break missingId;
      }
      ItemWalletCreditCardBinding binding_vCreditCard = ItemWalletCreditCardBinding.bind(vCreditCard);

      id = R.id.webView;
      // The web view is the last lookup, so a missing web view is reported only after every
      // earlier view has been found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast requires the bound root to be
      // a ConstraintLayout.
      return new FragmentWalletCardVerificationBinding((ConstraintLayout) rootView, btVerify,
          clBankWeb, clCardInformation, binding_includedToolbar, ivCameraIcon, materialCardView2,
          tvClarification, tvExplanation, tvQuantity, binding_vCreditCard, webView);
    }
    // getResourceName turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
