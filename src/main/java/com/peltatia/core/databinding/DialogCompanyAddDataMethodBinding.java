/*
 * Resolves the views of dialog_company_add_data_method into a binding. Inflation always goes
 * through bind(), which finds both buttons, the entry field and the delete label by id. bind()
 * throws a NullPointerException naming the first one it cannot find. A returned binding therefore
 * has all four public fields set, and getRoot() gives the container to show.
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
 * Bottom sheet content for the company dialog: the email-or-code field, its delete action and the two buttons.
 */
public final class DialogCompanyAddDataMethodBinding implements ViewBinding {
  /**
   * Only reachable through getRoot(), typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNegative;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final EditText etEmailOrCode;

  @NonNull
  public final TextView tvDeleteEmailOrCode;

  private DialogCompanyAddDataMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNegative,
      @NonNull Button btPositive,
      @NonNull EditText etEmailOrCode,
      @NonNull TextView tvDeleteEmailOrCode) {
    this.rootView = rootView;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.etEmailOrCode = etEmailOrCode;
    this.tvDeleteEmailOrCode = tvDeleteEmailOrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static DialogCompanyAddDataMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added with addView only when attachToParent is true. In
   * that case parent must be non-null.
   */
  @NonNull
  public static DialogCompanyAddDataMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater produce layout params for it even though the root is not
    // attached here.
    View root = inflater.inflate(R.layout.dialog_company_add_data_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompanyAddDataMethodBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so a failed lookup leaves the missing id here.
    int id;
    // Breaking out of this label skips the return and goes to the exception.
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

      id = R.id.et_email_or_code;
      EditText etEmailOrCode = ViewBindings.findChildViewById(rootView, id);
      if (etEmailOrCode == null) {
        break missingId;
      }

      id = R.id.tv_delete_email_or_code;
      TextView tvDeleteEmailOrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteEmailOrCode == null) {
        break missingId;
      }

      // ClassCastException results if rootView is some other view type than ConstraintLayout.
      return new DialogCompanyAddDataMethodBinding((ConstraintLayout) rootView, btNegative, btPositive, etEmailOrCode, tvDeleteEmailOrCode);
    }
    // Example: a layout without tv_delete_email_or_code produces a message ending in that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
