/*
 * Binds cae_forms_layout, a LinearLayout that contains three status cards, a checkbox and a text
 * view. bind finds each card's container by id and immediately wraps it in
 * CaeFormStatusCardLayoutBinding, so the whole tree of required views is checked in one pass. A
 * card missing one of its own four children throws from the nested bind, while a missing
 * container, checkbox or text view throws here. The three card fields share one type, so each
 * exposes the same child names, bound independently.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class CaeFormsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each card field is a separate nested binding; changing one card's views touches only the views
   * under that card's container id.
   */
  @NonNull
  public final CaeFormStatusCardLayoutBinding carDataFormLayout;

  @NonNull
  public final CaeFormStatusCardLayoutBinding personalDataFormLayout;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final CaeFormStatusCardLayoutBinding verificationFormLayout;

  private CaeFormsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CaeFormStatusCardLayoutBinding carDataFormLayout,
      @NonNull CaeFormStatusCardLayoutBinding personalDataFormLayout,
      @NonNull CheckBox termsCheckbox, @NonNull TextView termsText,
      @NonNull CaeFormStatusCardLayoutBinding verificationFormLayout) {
    this.rootView = rootView;
    this.carDataFormLayout = carDataFormLayout;
    this.personalDataFormLayout = personalDataFormLayout;
    this.termsCheckbox = termsCheckbox;
    this.termsText = termsText;
    this.verificationFormLayout = verificationFormLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaeFormsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaeFormsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cae_forms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaeFormsLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.car_data_form_layout;
      View carDataFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (carDataFormLayout == null) {
        break missingId;
      }
      // The nested bind runs before personal_data_form_layout is looked up, so an incomplete first
      // card is reported even when later ids are also absent.
      CaeFormStatusCardLayoutBinding binding_carDataFormLayout = CaeFormStatusCardLayoutBinding.bind(carDataFormLayout);

      id = R.id.personal_data_form_layout;
      View personalDataFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFormLayout == null) {
        break missingId;
      }
      CaeFormStatusCardLayoutBinding binding_personalDataFormLayout = CaeFormStatusCardLayoutBinding.bind(personalDataFormLayout);

      // The checkbox and the text view are direct children and are stored as they are, not wrapped
      // in a binding.
      id = R.id.terms_checkbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.verification_form_layout;
      View verificationFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationFormLayout == null) {
        break missingId;
      }
      // verification_form_layout is checked last among the three cards, after the terms views,
      // whatever the field order.
      CaeFormStatusCardLayoutBinding binding_verificationFormLayout = CaeFormStatusCardLayoutBinding.bind(verificationFormLayout);

      return new CaeFormsLayoutBinding((LinearLayout) rootView, binding_carDataFormLayout,
          binding_personalDataFormLayout, termsCheckbox, termsText, binding_verificationFormLayout);
    }
    // Only this layout's own failed lookups reach this code; nested failures have already thrown
    // from CaeFormStatusCardLayoutBinding.bind with their own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
