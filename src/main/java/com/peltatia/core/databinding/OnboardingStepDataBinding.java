/*
 * Wraps the onboarding_step_data layout so callers reach its button, two text fields, two image
 * views and one text view through typed fields instead of repeated lookups. Both inflate overloads
 * end in bind, which looks up every required child by id before the private constructor runs, so
 * no field of a returned binding is null. A view tree that lacks any of the six ids fails with a
 * NullPointerException naming the first missing one. A root that is not a ConstraintLayout fails
 * at the cast.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;
import com.peltatia.features.commons.RoundedImageView;

public final class OnboardingStepDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAddProfileImage;

  @NonNull
  public final RoundedImageView rivProfileImage;

  @NonNull
  public final TextView textView14;

  /**
   * Private so that bind is the only caller, which means every argument has already been checked
   * for null.
   */
  private OnboardingStepDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull EditText etBirthday, @NonNull EditText etName,
      @NonNull ImageView ivAddProfileImage, @NonNull RoundedImageView rivProfileImage,
      @NonNull TextView textView14) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.etBirthday = etBirthday;
    this.etName = etName;
    this.ivAddProfileImage = ivAddProfileImage;
    this.rivProfileImage = rivProfileImage;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStepDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no layout parameters from a container and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStepDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies matching layout
    // parameters, and attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.onboarding_step_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStepDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the view that was missing, so
    // the first absent id in this order is the one reported and the views found before it are
    // dropped.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_birthday;
      EditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_add_profile_image;
      ImageView ivAddProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddProfileImage == null) {
        break missingId;
      }

      id = R.id.riv_profile_image;
      RoundedImageView rivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (rivProfileImage == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new OnboardingStepDataBinding((ConstraintLayout) rootView, btNext, etBirthday, etName,
          ivAddProfileImage, rivProfileImage, textView14);
    }
    // getResourceName turns the int back into a readable name: if et_name is absent, the message
    // ends with its full name under the id type instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
