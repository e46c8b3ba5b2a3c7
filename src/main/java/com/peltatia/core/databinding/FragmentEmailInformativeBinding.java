/*
 * Gives typed access to the views of the email informative layout. The two inflate overloads build
 * the view tree and pass its root to bind. bind finds the back and continue buttons, the body and
 * title text, the button row and the image by ID, then stores them once in final fields. Whether a
 * caller inflates a new tree or binds an existing one, it gets an object only through bind. If any
 * child is absent, bind throws before an object exists, so every public field of a returned
 * binding is set.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class FragmentEmailInformativeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so the layout's root
   * element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialTextView title;

  private FragmentEmailInformativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull MaterialTextView body,
      @NonNull LinearLayout buttonsLayout, @NonNull MaterialButton continueButton,
      @NonNull ShapeableImageView image, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.body = body;
    this.buttonsLayout = buttonsLayout;
    this.continueButton = continueButton;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailInformativeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailInformativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params. The
    // addView below does any attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_email_informative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailInformativeBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      MaterialTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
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

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null. The cast throws ClassCastException if
      // the supplied root is not a ConstraintLayout.
      return new FragmentEmailInformativeBinding((ConstraintLayout) rootView, backButton, body,
          buttonsLayout, continueButton, image, title);
    }
    // id still holds the ID of the lookup that failed. For example, if body is absent, the block
    // breaks right after id is set to R.id.body, so the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
