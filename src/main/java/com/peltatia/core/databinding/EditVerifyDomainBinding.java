/*
 * Binds the five views of the edit_verify_domain layout, two ImageViews, an EditText, a
 * ProgressBar and a RelativeLayout, to final fields of one object with a LinearLayout root.
 * inflate creates the view tree and delegates to bind. bind resolves the ids in declaration order
 * and constructs the binding only when none is missing; otherwise it throws a NullPointerException
 * carrying the missing id's resource name.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

/**
 * Instances are built only by bind, since the constructor is private and takes every view already
 * resolved.
 */
public final class EditVerifyDomainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final EditText editMailOrCode;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rightIcons;

  private EditVerifyDomainBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnLeft,
      @NonNull EditText editMailOrCode, @NonNull ImageView imgRight, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rightIcons) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.editMailOrCode = editMailOrCode;
    this.imgRight = imgRight;
    this.progress = progress;
    this.rightIcons = rightIcons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditVerifyDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditVerifyDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root. A non-null parent is still
    // used for layout params and is required when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_verify_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditVerifyDomainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The lookups follow field order: btn_left, edit_mail_or_code, img_right, progress,
    // right_icons.
    missingId: {
      id = R.id.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.edit_mail_or_code;
      EditText editMailOrCode = ViewBindings.findChildViewById(rootView, id);
      if (editMailOrCode == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.right_icons;
      RelativeLayout rightIcons = ViewBindings.findChildViewById(rootView, id);
      if (rightIcons == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new EditVerifyDomainBinding((LinearLayout) rootView, btnLeft, editMailOrCode,
          imgRight, progress, rightIcons);
    }
    // For example, if neither img_right nor progress exists, the lookups stop at img_right, and
    // only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
