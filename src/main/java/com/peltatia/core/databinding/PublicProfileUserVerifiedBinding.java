/*
 * Wraps an inflated public_profile_user_verified layout, exposing its MaterialCardView root and
 * fifteen views under it as final fields: one ImageButton, eight ImageViews, five TextViews and
 * one plain View. Control runs from either inflate overload through bind, which resolves the
 * fifteen ids one after another and only then calls the private constructor. The first id that
 * resolves to null ends the lookups and makes bind throw a NullPointerException with that id's
 * resource name. Since every field is final and set once, the binding holds the same view objects
 * for its whole life and does not refresh them if the tree changes.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.peltatia.core.R;

public final class PublicProfileUserVerifiedBinding implements ViewBinding {
  /**
   * Returned by getRoot with the MaterialCardView type, so callers need no cast to use card
   * methods.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as ImageButton despite its iv prefix, so the view carrying iv_edit_account_data must
   * be an ImageButton or a subclass of it.
   */
  @NonNull
  public final ImageButton ivEditAccountData;

  @NonNull
  public final ImageView ivUserVerifiedId;

  @NonNull
  public final ImageView ivUserVerifiedIdChecked;

  @NonNull
  public final ImageView ivUserVerifiedInstitution;

  @NonNull
  public final ImageView ivUserVerifiedInstitutionChecked;

  @NonNull
  public final ImageView ivUserVerifiedMail;

  @NonNull
  public final ImageView ivUserVerifiedMailChecked;

  @NonNull
  public final ImageView ivUserVerifiedPhone;

  @NonNull
  public final ImageView ivUserVerifiedPhoneChecked;

  @NonNull
  public final TextView tvAccountDataTitle;

  @NonNull
  public final TextView tvIdStatus;

  @NonNull
  public final TextView tvInstitutionStatus;

  @NonNull
  public final TextView tvMailStatus;

  @NonNull
  public final TextView tvPhoneStatus;

  @NonNull
  public final View vAccountDataHeaderSeparator;

  /**
   * Private, so every instance comes from bind, with each argument already checked against null.
   */
  private PublicProfileUserVerifiedBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton ivEditAccountData, @NonNull ImageView ivUserVerifiedId,
      @NonNull ImageView ivUserVerifiedIdChecked, @NonNull ImageView ivUserVerifiedInstitution,
      @NonNull ImageView ivUserVerifiedInstitutionChecked, @NonNull ImageView ivUserVerifiedMail,
      @NonNull ImageView ivUserVerifiedMailChecked, @NonNull ImageView ivUserVerifiedPhone,
      @NonNull ImageView ivUserVerifiedPhoneChecked, @NonNull TextView tvAccountDataTitle,
      @NonNull TextView tvIdStatus, @NonNull TextView tvInstitutionStatus,
      @NonNull TextView tvMailStatus, @NonNull TextView tvPhoneStatus,
      @NonNull View vAccountDataHeaderSeparator) {
    this.rootView = rootView;
    this.ivEditAccountData = ivEditAccountData;
    this.ivUserVerifiedId = ivUserVerifiedId;
    this.ivUserVerifiedIdChecked = ivUserVerifiedIdChecked;
    this.ivUserVerifiedInstitution = ivUserVerifiedInstitution;
    this.ivUserVerifiedInstitutionChecked = ivUserVerifiedInstitutionChecked;
    this.ivUserVerifiedMail = ivUserVerifiedMail;
    this.ivUserVerifiedMailChecked = ivUserVerifiedMailChecked;
    this.ivUserVerifiedPhone = ivUserVerifiedPhone;
    this.ivUserVerifiedPhoneChecked = ivUserVerifiedPhoneChecked;
    this.tvAccountDataTitle = tvAccountDataTitle;
    this.tvIdStatus = tvIdStatus;
    this.tvInstitutionStatus = tvInstitutionStatus;
    this.tvMailStatus = tvMailStatus;
    this.tvPhoneStatus = tvPhoneStatus;
    this.vAccountDataHeaderSeparator = vAccountDataHeaderSeparator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicProfileUserVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attach; the card is returned without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicProfileUserVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater only uses parent for layout params; whether to
    // attach is decided on the next line.
    View root = inflater.inflate(R.layout.public_profile_user_verified, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicProfileUserVerifiedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookup order matters only for reporting: if both iv_user_verified_mail and tv_phone_status
    // are absent, the break happens at iv_user_verified_mail and only that id is named.
    missingId: {
      id = R.id.iv_edit_account_data;
      // Each assignment casts the found view to the local's declared class, so a view with this id
      // but of the wrong class throws ClassCastException rather than taking the missing-view path.
      ImageButton ivEditAccountData = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAccountData == null) {
        break missingId;
      }

      id = R.id.iv_user_verified_id;
      // Fields typed ImageView also accept ImageView subclasses such as ImageButton, since only
      // the declared class is checked.
      ImageView ivUserVerifiedId = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVerifiedId == null) {
        break missingId;
      }

      id = R.id.iv_user_verified_id_checked;
      ImageView ivUserVerifiedIdChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVerifiedIdChecked == null) {
        break missingId;
      }

      id = R.id.iv_user_verified_institution;
      ImageView ivUserVerifiedInstitution = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVerifiedInstitution == null) {
        break missingId;
      }

      id = R.id.iv_user_verified_institution_checked;
      ImageView ivUserVerifiedInstitutionChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVerifiedInstitutionChecked == null) {
        break missingId;
      }

      id = R.id.iv_user_verified_mail;
      ImageView ivUserVerifiedMail = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVerifiedMail == null) {
        break missingId;
      }

      id = R.id.iv_user_verified_mail_checked;
      ImageView ivUserVerifiedMailChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVerifiedMailChecked == null) {
        break missingId;
      }

      id = R.id.iv_user_verified_phone;
      ImageView ivUserVerifiedPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVerifiedPhone == null) {
        break missingId;
      }

      id = R.id.iv_user_verified_phone_checked;
      ImageView ivUserVerifiedPhoneChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVerifiedPhoneChecked == null) {
        break missingId;
      }

      id = R.id.tv_account_data_title;
      TextView tvAccountDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_id_status;
      TextView tvIdStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvIdStatus == null) {
        break missingId;
      }

      id = R.id.tv_institution_status;
      TextView tvInstitutionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInstitutionStatus == null) {
        break missingId;
      }

      id = R.id.tv_mail_status;
      TextView tvMailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMailStatus == null) {
        break missingId;
      }

      id = R.id.tv_phone_status;
      TextView tvPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStatus == null) {
        break missingId;
      }

      id = R.id.v_account_data_header_separator;
      // Typed as plain View, so any view class with this id passes; only its absence can fail
      // here.
      View vAccountDataHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vAccountDataHeaderSeparator == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the cast additionally requires
      // the view passed to bind to be a MaterialCardView itself.
      return new PublicProfileUserVerifiedBinding((MaterialCardView) rootView, ivEditAccountData,
          ivUserVerifiedId, ivUserVerifiedIdChecked, ivUserVerifiedInstitution,
          ivUserVerifiedInstitutionChecked, ivUserVerifiedMail, ivUserVerifiedMailChecked,
          ivUserVerifiedPhone, ivUserVerifiedPhoneChecked, tvAccountDataTitle, tvIdStatus,
          tvInstitutionStatus, tvMailStatus, tvPhoneStatus, vAccountDataHeaderSeparator);
    }
    // Resolves the failed id to its "package:type/entry" name for the message, for example
    // "com.peltatia.core:id/tv_phone_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
