/*
 * Binds the views of the dialog_profile_add_data_method layout to typed public fields of one
 * object. Callers either go through inflate, which inflates the layout and hands its root to bind,
 * or call bind on a root they already have. bind resolves every view in a fixed order and calls
 * the private constructor only after all lookups succeed, so every field of a returned object is
 * set. The contact_support_layout child is exposed as a nested PaymentStatusLayoutBinding rather
 * than as a plain view. A layout that lacks any of the ids fails the whole bind with a
 * NullPointerException naming the first missing id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;
import com.peltatia.core.utils.ItalicTextView;

/**
 * The constructor is private, so instances come only from bind. The fields are final, so a binding
 * never re-reads the layout after it is created.
 */
public final class DialogProfileAddDataMethodBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the root it is given to this type, and
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView asteriskObligatoryIdValue;

  @NonNull
  public final Button btNegative;

  @NonNull
  public final Button btPositive;

  /**
   * Holds a binding for an included child layout rather than the view itself. bind builds it from
   * the view with id contact_support_layout, and that layout's inner views are reached through
   * this object.
   */
  @NonNull
  public final PaymentStatusLayoutBinding contactSupportLayout;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etIdValue;

  @NonNull
  public final EditText etNacionality;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSurname;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icIdBlockedInfo;

  @NonNull
  public final LinearLayout linearIdentifier;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlCountry;

  @NonNull
  public final RelativeLayout rlId;

  @NonNull
  public final RelativeLayout rlNacionality;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlSpCountries;

  @NonNull
  public final RelativeLayout rlSpIdValues;

  @NonNull
  public final RelativeLayout rlSpNationalities;

  @NonNull
  public final RelativeLayout rlSurname;

  @NonNull
  public final Spinner spCountries;

  @NonNull
  public final Spinner spIdValues;

  @NonNull
  public final Spinner spNationalities;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ItalicTextView tvWarningMsg;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of the 28
   * view arguments is null when the fields are assigned.
   */
  private DialogProfileAddDataMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView asteriskObligatoryIdValue, @NonNull Button btNegative,
      @NonNull Button btPositive, @NonNull PaymentStatusLayoutBinding contactSupportLayout,
      @NonNull EditText etBirthday, @NonNull EditText etCountry, @NonNull EditText etIdValue,
      @NonNull EditText etNacionality, @NonNull EditText etName, @NonNull EditText etSurname,
      @NonNull Guideline guideline, @NonNull ImageView icIdBlockedInfo,
      @NonNull LinearLayout linearIdentifier, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlCountry, @NonNull RelativeLayout rlId,
      @NonNull RelativeLayout rlNacionality, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlSpCountries, @NonNull RelativeLayout rlSpIdValues,
      @NonNull RelativeLayout rlSpNationalities, @NonNull RelativeLayout rlSurname,
      @NonNull Spinner spCountries, @NonNull Spinner spIdValues, @NonNull Spinner spNationalities,
      @NonNull TextView textHint, @NonNull TextView tvTitle, @NonNull ItalicTextView tvWarningMsg) {
    this.rootView = rootView;
    this.asteriskObligatoryIdValue = asteriskObligatoryIdValue;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.contactSupportLayout = contactSupportLayout;
    this.etBirthday = etBirthday;
    this.etCountry = etCountry;
    this.etIdValue = etIdValue;
    this.etNacionality = etNacionality;
    this.etName = etName;
    this.etSurname = etSurname;
    this.guideline = guideline;
    this.icIdBlockedInfo = icIdBlockedInfo;
    this.linearIdentifier = linearIdentifier;
    this.rlBirthday = rlBirthday;
    this.rlCountry = rlCountry;
    this.rlId = rlId;
    this.rlNacionality = rlNacionality;
    this.rlName = rlName;
    this.rlSpCountries = rlSpCountries;
    this.rlSpIdValues = rlSpIdValues;
    this.rlSpNationalities = rlSpNationalities;
    this.rlSurname = rlSurname;
    this.spCountries = spCountries;
    this.spIdValues = spIdValues;
    this.spNationalities = spNationalities;
    this.textHint = textHint;
    this.tvTitle = tvTitle;
    this.tvWarningMsg = tvWarningMsg;
  }

  /**
   * Returns the view that was passed to bind, narrowed to ConstraintLayout; every bound field was
   * found beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where the root goes.
   */
  @NonNull
  public static DialogProfileAddDataMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileAddDataMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by the addView below, so bind receives the inflated layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_profile_add_data_method, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is a ConstraintLayout containing every
   * id below. The checks run in field order and stop at the first gap.
   */
  @NonNull
  public static DialogProfileAddDataMethodBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when the lookup returns null the break
      // leaves id pointing at the missing view.
      id = R.id.asterisk_obligatory_id_value;
      TextView asteriskObligatoryIdValue = ViewBindings.findChildViewById(rootView, id);
      if (asteriskObligatoryIdValue == null) {
        break missingId;
      }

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

      id = R.id.contact_support_layout;
      View contactSupportLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportLayout == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before the remaining lookups
      // run; an exception from that nested bind propagates out of this method.
      PaymentStatusLayoutBinding binding_contactSupportLayout = PaymentStatusLayoutBinding.bind(contactSupportLayout);

      id = R.id.et_birthday;
      EditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_country;
      EditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_id_value;
      EditText etIdValue = ViewBindings.findChildViewById(rootView, id);
      if (etIdValue == null) {
        break missingId;
      }

      id = R.id.et_nacionality;
      EditText etNacionality = ViewBindings.findChildViewById(rootView, id);
      if (etNacionality == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_surname;
      EditText etSurname = ViewBindings.findChildViewById(rootView, id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ic_id_blocked_info;
      ImageView icIdBlockedInfo = ViewBindings.findChildViewById(rootView, id);
      if (icIdBlockedInfo == null) {
        break missingId;
      }

      id = R.id.linear_identifier;
      LinearLayout linearIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (linearIdentifier == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_country;
      RelativeLayout rlCountry = ViewBindings.findChildViewById(rootView, id);
      if (rlCountry == null) {
        break missingId;
      }

      id = R.id.rl_id;
      RelativeLayout rlId = ViewBindings.findChildViewById(rootView, id);
      if (rlId == null) {
        break missingId;
      }

      id = R.id.rl_nacionality;
      RelativeLayout rlNacionality = ViewBindings.findChildViewById(rootView, id);
      if (rlNacionality == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_sp_countries;
      RelativeLayout rlSpCountries = ViewBindings.findChildViewById(rootView, id);
      if (rlSpCountries == null) {
        break missingId;
      }

      id = R.id.rl_sp_id_values;
      RelativeLayout rlSpIdValues = ViewBindings.findChildViewById(rootView, id);
      if (rlSpIdValues == null) {
        break missingId;
      }

      id = R.id.rl_sp_nationalities;
      RelativeLayout rlSpNationalities = ViewBindings.findChildViewById(rootView, id);
      if (rlSpNationalities == null) {
        break missingId;
      }

      id = R.id.rl_surname;
      RelativeLayout rlSurname = ViewBindings.findChildViewById(rootView, id);
      if (rlSurname == null) {
        break missingId;
      }

      id = R.id.sp_countries;
      Spinner spCountries = ViewBindings.findChildViewById(rootView, id);
      if (spCountries == null) {
        break missingId;
      }

      id = R.id.sp_id_values;
      Spinner spIdValues = ViewBindings.findChildViewById(rootView, id);
      if (spIdValues == null) {
        break missingId;
      }

      id = R.id.sp_nationalities;
      Spinner spNationalities = ViewBindings.findChildViewById(rootView, id);
      if (spNationalities == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_msg;
      ItalicTextView tvWarningMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMsg == null) {
        break missingId;
      }

      // Reached only when all 28 views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogProfileAddDataMethodBinding((ConstraintLayout) rootView,
          asteriskObligatoryIdValue, btNegative, btPositive, binding_contactSupportLayout,
          etBirthday, etCountry, etIdValue, etNacionality, etName, etSurname, guideline,
          icIdBlockedInfo, linearIdentifier, rlBirthday, rlCountry, rlId, rlNacionality, rlName,
          rlSpCountries, rlSpIdValues, rlSpNationalities, rlSurname, spCountries, spIdValues,
          spNationalities, textHint, tvTitle, tvWarningMsg);
    }
    // getResourceName gives the full package:type/entry name. For example, if both et_birthday and
    // et_name are absent, the lookups stop at et_birthday, so the message ends in id/et_birthday
    // and et_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked exception, callers of inflate and bind are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
