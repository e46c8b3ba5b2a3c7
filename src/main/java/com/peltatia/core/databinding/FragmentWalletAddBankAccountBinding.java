/*
 * Gives typed access to the views of the add-bank-account layout: the IBAN field, the address and
 * postcode fields, the country spinner, the info icon, the next button and the shared toolbar.
 * Callers either call one of the inflate overloads, which inflate the layout and pass the root to
 * bind, or call bind directly on a root that is already inflated. bind looks up every required
 * child in a fixed order and wraps the included toolbar in its own binding before it builds the
 * instance. The first view it cannot find stops the lookups and raises an exception that names
 * that view's id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentWalletAddBankAccountBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout, so getRoot hands back exactly
   * the view that was bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText etAddressCity;

  @NonNull
  public final EditText etAddressOne;

  @NonNull
  public final EditText etAddressTwo;

  @NonNull
  public final EditText etAddressZip;

  @NonNull
  public final EditText etIban;

  /**
   * Holds a nested binding rather than the raw included view, so the toolbar's children are
   * reached through ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding includedToolbar;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final Spinner spCountries;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewRequiredInformation;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentWalletAddBankAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull EditText etAddressCity, @NonNull EditText etAddressOne,
      @NonNull EditText etAddressTwo, @NonNull EditText etAddressZip, @NonNull EditText etIban,
      @NonNull ToolbarBinding includedToolbar, @NonNull ImageView ivInfo,
      @NonNull Spinner spCountries, @NonNull TextView textView3,
      @NonNull TextView textViewRequiredInformation) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.etAddressCity = etAddressCity;
    this.etAddressOne = etAddressOne;
    this.etAddressTwo = etAddressTwo;
    this.etAddressZip = etAddressZip;
    this.etIban = etIban;
    this.includedToolbar = includedToolbar;
    this.ivInfo = ivInfo;
    this.spCountries = spCountries;
    this.textView3 = textView3;
    this.textViewRequiredInformation = textViewRequiredInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletAddBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletAddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is always left to addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wallet_add_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletAddBankAccountBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so after a break it still names the missing view.
    // Example: if bt_next is found but et_address_city is not, id is left as R.id.et_address_city
    // and the exception names that resource.
    int id;
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_address_city;
      EditText etAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (etAddressCity == null) {
        break missingId;
      }

      id = R.id.et_address_one;
      EditText etAddressOne = ViewBindings.findChildViewById(rootView, id);
      if (etAddressOne == null) {
        break missingId;
      }

      id = R.id.et_address_two;
      EditText etAddressTwo = ViewBindings.findChildViewById(rootView, id);
      if (etAddressTwo == null) {
        break missingId;
      }

      id = R.id.et_address_zip;
      EditText etAddressZip = ViewBindings.findChildViewById(rootView, id);
      if (etAddressZip == null) {
        break missingId;
      }

      id = R.id.et_iban;
      EditText etIban = ViewBindings.findChildViewById(rootView, id);
      if (etIban == null) {
        break missingId;
      }

      id = R.id.includedToolbar;
      // Fetched as a plain View because ToolbarBinding.bind takes the included layout's root and
      // does its own typing.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      ToolbarBinding bindingIncludedToolbar = ToolbarBinding.bind(includedToolbar);

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.sp_countries;
      Spinner spCountries = ViewBindings.findChildViewById(rootView, id);
      if (spCountries == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewRequiredInformation;
      TextView textViewRequiredInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewRequiredInformation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentWalletAddBankAccountBinding((LinearLayout) rootView, btNext, etAddressCity,
          etAddressOne, etAddressTwo, etAddressZip, etIban, bindingIncludedToolbar, ivInfo,
          spCountries, textView3, textViewRequiredInformation);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
