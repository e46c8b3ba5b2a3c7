/*
 * Holds direct references to the views of the fragment_kyc_explanation layout: a next button, an
 * image, two texts and an included toolbar. inflate produces the view tree and delegates to bind.
 * bind resolves the five ids in order and throws a NullPointerException naming the first one it
 * cannot find, so a returned binding has every field set.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentKycExplanationBinding implements ViewBinding {
  /**
   * Root passed to bind; the cast to ConstraintLayout in bind fails for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  /**
   * Nested binding for the included toolbar, built by ToolbarBinding.bind from the view with id
   * includedToolbar.
   */
  @NonNull
  public final ToolbarBinding includedToolbar;

  @NonNull
  public final ImageView ivKyc;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvTitle;

  private FragmentKycExplanationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull ToolbarBinding includedToolbar, @NonNull ImageView ivKyc,
      @NonNull TextView tvExplanation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.includedToolbar = includedToolbar;
    this.ivKyc = ivKyc;
    this.tvExplanation = tvExplanation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root, not parent, depends on attachToRoot being false. The manual
    // addView below needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kyc_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycExplanationBinding bind(@NonNull View rootView) {
    int id;
    // id always equals the id currently being resolved, and a break jumps to the error path with
    // that value intact.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includedToolbar = ToolbarBinding.bind(includedToolbar);

      id = R.id.iv_kyc;
      ImageView ivKyc = ViewBindings.findChildViewById(rootView, id);
      if (ivKyc == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentKycExplanationBinding((ConstraintLayout) rootView, btNext,
          binding_includedToolbar, ivKyc, tvExplanation, tvTitle);
    }
    // For example, if only tv_title is missing, the four earlier lookups succeed and the message
    // names package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
