/*
 * Holds the views of the fragment_notice_double_routine layout: an animation image, a back and a
 * continue button, the layout that holds them, and two text views. The inflate methods produce the
 * view tree and pass it to bind, which looks up the six children in a fixed order and builds the
 * binding only if all are found. On the first missing id bind throws a NullPointerException
 * carrying that id's resource name, so every public field of a returned instance is non-null.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class FragmentNoticeDoubleRoutineBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationImageView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView newsTv;

  /**
   * Typed as MaterialTextView, while newsTv is a plain TextView; the view in the layout must match
   * the declared type or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView noveltyTv;

  private FragmentNoticeDoubleRoutineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationImageView, @NonNull MaterialButton backButton,
      @NonNull LinearLayout buttonsLayout, @NonNull MaterialButton continueButton,
      @NonNull TextView newsTv, @NonNull MaterialTextView noveltyTv) {
    this.rootView = rootView;
    this.animationImageView = animationImageView;
    this.backButton = backButton;
    this.buttonsLayout = buttonsLayout;
    this.continueButton = continueButton;
    this.newsTv = newsTv;
    this.noveltyTv = noveltyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeDoubleRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeDoubleRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the layout's own root is what
    // gets bound; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_notice_double_routine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeDoubleRoutineBinding bind(@NonNull View rootView) {
    int id;
    // The id is recorded before each lookup, so when a lookup fails and breaks out, it points at
    // the missing view.
    missingId: {
      id = R.id.animationImageView;
      ImageView animationImageView = ViewBindings.findChildViewById(rootView, id);
      if (animationImageView == null) {
        break missingId;
      }

      id = R.id.back_button;
      // The lookup is typed by assignment, so the view under back_button has to be a
      // MaterialButton.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.newsTv;
      TextView newsTv = ViewBindings.findChildViewById(rootView, id);
      if (newsTv == null) {
        break missingId;
      }

      id = R.id.noveltyTv;
      MaterialTextView noveltyTv = ViewBindings.findChildViewById(rootView, id);
      if (noveltyTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the arguments follow the constructor's order;
      // the two MaterialButton arguments could be swapped without a compile error.
      return new FragmentNoticeDoubleRoutineBinding((ConstraintLayout) rootView, animationImageView,
          backButton, buttonsLayout, continueButton, newsTv, noveltyTv);
    }
    // Reached only by a break; getResourceName names the missing id in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
