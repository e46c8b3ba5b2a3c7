/*
 * Binds the wallet_add_payment_method layout, whose root is a LinearLayout, to seventeen typed
 * fields: four buttons, two ConstraintLayout groups, four EditText fields, three plain TextViews
 * plus one more, two guidelines and an image. inflate creates the tree and passes its root to
 * bind. bind looks each child up by id in declaration order and builds the binding only after
 * every lookup succeeds. A missing child ends the search at once, and the resource name of its id
 * goes into a NullPointerException.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class WalletAddPaymentMethodBinding implements ViewBinding {
  /**
   * The root is held privately and exposed only through getRoot, typed as LinearLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btInfoNegative;

  @NonNull
  public final Button btInfoPositive;

  @NonNull
  public final Button btNegative;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final ConstraintLayout clForm;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final EditText etCardSecurity;

  @NonNull
  public final EditText etCardexpirationMonth;

  /**
   * This field is typed TextView, unlike the EditText fields around it, and bind looks it up as a
   * TextView, so EditText-only methods need a cast.
   */
  @NonNull
  public final TextView etCardexpirationSeparator;

  @NonNull
  public final EditText etCardexpirationYear;

  @NonNull
  public final EditText etCardnumber;

  /**
   * Guidelines are required like every other child, so a layout without guideline or
   * guideline_info fails bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineInfo;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvInfoBody;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor takes every view already looked up and non-null. It is private, so bind is the
   * only way to build a binding.
   */
  private WalletAddPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull Button btInfoNegative, @NonNull Button btInfoPositive, @NonNull Button btNegative,
      @NonNull Button btPositive, @NonNull ConstraintLayout clForm, @NonNull ConstraintLayout clInfo,
      @NonNull EditText etCardSecurity, @NonNull EditText etCardexpirationMonth,
      @NonNull TextView etCardexpirationSeparator, @NonNull EditText etCardexpirationYear,
      @NonNull EditText etCardnumber, @NonNull Guideline guideline,
      @NonNull Guideline guidelineInfo, @NonNull ImageView ivInfo, @NonNull TextView tvInfoBody,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btInfoNegative = btInfoNegative;
    this.btInfoPositive = btInfoPositive;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.clForm = clForm;
    this.clInfo = clInfo;
    this.etCardSecurity = etCardSecurity;
    this.etCardexpirationMonth = etCardexpirationMonth;
    this.etCardexpirationSeparator = etCardexpirationSeparator;
    this.etCardexpirationYear = etCardexpirationYear;
    this.etCardnumber = etCardnumber;
    this.guideline = guideline;
    this.guidelineInfo = guidelineInfo;
    this.ivInfo = ivInfo;
    this.tvInfoBody = tvInfoBody;
    this.tvInfoTitle = tvInfoTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout's root itself, and a
    // non-null parent still gives it matching layout params. addView below attaches it only when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.wallet_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletAddPaymentMethodBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // Seventeen lookups follow, and each stores its id before searching. The id in scope after a
    // break is therefore always the one that failed.
    missingId: {
      id = R.id.bt_info_negative;
      Button btInfoNegative = ViewBindings.findChildViewById(rootView, id);
      if (btInfoNegative == null) {
        break missingId;
      }

      id = R.id.bt_info_positive;
      Button btInfoPositive = ViewBindings.findChildViewById(rootView, id);
      if (btInfoPositive == null) {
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

      id = R.id.cl_form;
      ConstraintLayout clForm = ViewBindings.findChildViewById(rootView, id);
      if (clForm == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.et_cardSecurity;
      EditText etCardSecurity = ViewBindings.findChildViewById(rootView, id);
      if (etCardSecurity == null) {
        break missingId;
      }

      id = R.id.et_cardexpiration_month;
      EditText etCardexpirationMonth = ViewBindings.findChildViewById(rootView, id);
      if (etCardexpirationMonth == null) {
        break missingId;
      }

      id = R.id.et_cardexpiration_separator;
      TextView etCardexpirationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (etCardexpirationSeparator == null) {
        break missingId;
      }

      id = R.id.et_cardexpiration_year;
      EditText etCardexpirationYear = ViewBindings.findChildViewById(rootView, id);
      if (etCardexpirationYear == null) {
        break missingId;
      }

      id = R.id.et_cardnumber;
      EditText etCardnumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardnumber == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_info;
      Guideline guidelineInfo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineInfo == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_body;
      TextView tvInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBody == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all seventeen views were found, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new WalletAddPaymentMethodBinding((LinearLayout) rootView, btInfoNegative,
          btInfoPositive, btNegative, btPositive, clForm, clInfo, etCardSecurity,
          etCardexpirationMonth, etCardexpirationSeparator, etCardexpirationYear, etCardnumber,
          guideline, guidelineInfo, ivInfo, tvInfoBody, tvInfoTitle, tvTitle);
    }
    // Suppose bt_info_negative and bt_info_positive are found but bt_negative is missing. The
    // break leaves id at R.id.bt_negative, getResourceName turns it into its package:id/name form,
    // and the thrown message names bt_negative. Later views such as tv_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
