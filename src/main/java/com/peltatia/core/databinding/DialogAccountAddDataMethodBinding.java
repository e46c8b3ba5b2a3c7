/*
 * Maps dialog_account_add_data_method onto typed fields. The inflate() overloads create the tree
 * and delegate to bind(), which resolves the four children by id in a fixed order and throws on
 * the first one absent. Only a complete set reaches the private constructor, so callers can read
 * any public field without a null check.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

/**
 * Bottom sheet content for the account data dialog: the phone number label, the email field and the two buttons.
 */
public final class DialogAccountAddDataMethodBinding implements ViewBinding {
  /**
   * Reached through getRoot(), which returns it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNegative;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView tvPhoneNumberValue;

  private DialogAccountAddDataMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNegative,
      @NonNull Button btPositive,
      @NonNull EditText etEmail,
      @NonNull TextView tvPhoneNumberValue) {
    this.rootView = rootView;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.etEmail = etEmail;
    this.tvPhoneNumberValue = tvPhoneNumberValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The root stays detached and has no parent-built
   * layout params.
   */
  @NonNull
  public static DialogAccountAddDataMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and then added by hand if asked. A null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static DialogAccountAddDataMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over parent while passing false gives the root layout params for that parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.dialog_account_add_data_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountAddDataMethodBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on failure it still points at the missing view's id.
    int id;
    // A break leaves this block and falls through to the exception below. Success returns from
    // inside it.
    missingId: {
      id = R.id.bt_negative;
      Button btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = R.id.bt_positive;
      Button btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_value;
      TextView tvPhoneNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberValue == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a ConstraintLayout.
      return new DialogAccountAddDataMethodBinding((ConstraintLayout) rootView, btNegative, btPositive, etEmail, tvPhoneNumberValue);
    }
    // Example: with tv_phone_number_value missing, the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
