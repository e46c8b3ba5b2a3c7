/*
 * Gives typed access to the bottom_sheet_sigin_options layout: four sign-in buttons, a
 * ConstraintLayout named content, an inner LinearLayout and a text view. inflate produces the tree
 * and bind resolves each child in turn, throwing on the first absent id. A returned instance
 * therefore has all seven public fields set, and click handling and text are left to the caller.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class BottomSheetSiginOptionsBinding implements ViewBinding {
  /**
   * This is the layout's root, distinct from the public linearLayout field below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSignInFacebook;

  @NonNull
  public final Button btSignInGoogle;

  @NonNull
  public final Button btSignInMicrosoft;

  @NonNull
  public final Button btSignInPhone;

  @NonNull
  public final ConstraintLayout content;

  /**
   * findChildViewById searches below the root and never matches the root itself, so this is always
   * an inner view, even though it has the same type as the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView12;

  /**
   * This is private, so every instance comes from bind with all seven children already found.
   */
  private BottomSheetSiginOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSignInFacebook, @NonNull Button btSignInGoogle,
      @NonNull Button btSignInMicrosoft, @NonNull Button btSignInPhone,
      @NonNull ConstraintLayout content, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.btSignInFacebook = btSignInFacebook;
    this.btSignInGoogle = btSignInGoogle;
    this.btSignInMicrosoft = btSignInMicrosoft;
    this.btSignInPhone = btSignInPhone;
    this.content = content;
    this.linearLayout = linearLayout;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSiginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSiginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this root and not the parent. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_sigin_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSiginOptionsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed. If bt_sign_in_microsoft is missing, both
    // earlier buttons are found, the exception names bt_sign_in_microsoft, and the last four
    // lookups never run.
    missingId: {
      id = R.id.bt_sign_in_facebook;
      // The type is inferred from this variable, so a non-Button view with this id throws
      // ClassCastException instead of the missing-view error.
      Button btSignInFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btSignInFacebook == null) {
        break missingId;
      }

      id = R.id.bt_sign_in_google;
      Button btSignInGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btSignInGoogle == null) {
        break missingId;
      }

      id = R.id.bt_sign_in_microsoft;
      Button btSignInMicrosoft = ViewBindings.findChildViewById(rootView, id);
      if (btSignInMicrosoft == null) {
        break missingId;
      }

      id = R.id.bt_sign_in_phone;
      Button btSignInPhone = ViewBindings.findChildViewById(rootView, id);
      if (btSignInPhone == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // This is reached only after all seven lookups succeed. The root must be a LinearLayout or
      // the cast throws.
      return new BottomSheetSiginOptionsBinding((LinearLayout) rootView, btSignInFacebook,
          btSignInGoogle, btSignInMicrosoft, btSignInPhone, content, linearLayout, textView12);
    }
    // The numeric id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
