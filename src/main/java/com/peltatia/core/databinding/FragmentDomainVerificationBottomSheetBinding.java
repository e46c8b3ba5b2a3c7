/*
 * Binds the fragment_domain_verification_bottom_sheet layout: a LinearLayout root holding two
 * MaterialButtons, a LinearProgressIndicator, a TextInputLayout, a TextInputEditText and a
 * MaterialTextView title. inflate builds the tree and calls bind, which looks up the six ids in a
 * fixed order. It builds the binding only when every one is present. The fields are final and set
 * once in the private constructor, so a caller gets all six views typed and non-null.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class FragmentDomainVerificationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so the only way to get an instance is through bind or the inflate overloads that call
   * it.
   */
  private FragmentDomainVerificationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton backButton, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull MaterialButton sendButton, @NonNull TextInputEditText textInputEditText,
      @NonNull TextInputLayout textInputLayout, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressIndicator = progressIndicator;
    this.sendButton = sendButton;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDomainVerificationBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDomainVerificationBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_domain_verification_bottom_sheet, parent, false);
    // The inflate call passed false, so it returned the layout root, which is attached here. With
    // attachToParent true, a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDomainVerificationBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The order of the six lookups decides what is reported. For example, if both back_button and
    // title are absent, id holds back_button when the block is left, and the message names it.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text;
      // The text field and its layout are looked up separately, each by its own id, so either one
      // missing stops the bind.
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentDomainVerificationBottomSheetBinding((LinearLayout) rootView, backButton,
          progressIndicator, sendButton, textInputEditText, textInputLayout, title);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
