/*
 * Binds the wallet screen's layout, which has a toolbar and three included cards: bank account,
 * payment method and status. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds each included view by id and immediately wraps it in that card's own binding class,
 * so callers reach the inner views through nested bindings. If any of the four includes is absent,
 * bind throws and names the id it was looking for.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included bank-account card; its views are reached as
   * cardBankAccount's own fields.
   */
  @NonNull
  public final CardWalletBackAccountBinding cardBankAccount;

  @NonNull
  public final CardWalletPaymentMethodBinding cardPayMethod;

  @NonNull
  public final CardWalletStatusBinding cardResume;

  @NonNull
  public final ToolbarBinding includedToolbar;

  private FragmentWalletBinding(@NonNull LinearLayout rootView,
      @NonNull CardWalletBackAccountBinding cardBankAccount,
      @NonNull CardWalletPaymentMethodBinding cardPayMethod,
      @NonNull CardWalletStatusBinding cardResume, @NonNull ToolbarBinding includedToolbar) {
    this.rootView = rootView;
    this.cardBankAccount = cardBankAccount;
    this.cardPayMethod = cardPayMethod;
    this.cardResume = cardResume;
    this.includedToolbar = includedToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches only through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break leaves id on the first include that was
    // not found, and that id goes into the error message.
    missingId: {
      id = R.id.card_bank_account;
      View cardBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardBankAccount == null) {
        break missingId;
      }
      // The card's view is wrapped as soon as it is found, before the next lookup, so any failure
      // inside the nested bind happens in this order.
      CardWalletBackAccountBinding binding_cardBankAccount = CardWalletBackAccountBinding.bind(cardBankAccount);

      id = R.id.card_pay_method;
      View cardPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (cardPayMethod == null) {
        break missingId;
      }
      CardWalletPaymentMethodBinding binding_cardPayMethod = CardWalletPaymentMethodBinding.bind(cardPayMethod);

      id = R.id.card_resume;
      View cardResume = ViewBindings.findChildViewById(rootView, id);
      if (cardResume == null) {
        break missingId;
      }
      CardWalletStatusBinding binding_cardResume = CardWalletStatusBinding.bind(cardResume);

      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includedToolbar = ToolbarBinding.bind(includedToolbar);

      // Cast to LinearLayout to match getRoot's return type; a root of any other type throws
      // ClassCastException.
      return new FragmentWalletBinding((LinearLayout) rootView, binding_cardBankAccount,
          binding_cardPayMethod, binding_cardResume, binding_includedToolbar);
    }
    // Reached only by a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
