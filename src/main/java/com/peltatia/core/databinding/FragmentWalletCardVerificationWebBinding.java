/*
 * Binds the web-only card-verification layout, which holds a toolbar include and a web view under
 * a ConstraintLayout root. The inflate overloads inflate the layout and pass the root to bind,
 * which looks up both views and builds the instance. If either view is missing, bind throws and
 * names its id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentWalletCardVerificationWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding includedToolbar;

  @NonNull
  public final WebView webView;

  private FragmentWalletCardVerificationWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includedToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletCardVerificationWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletCardVerificationWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the attach is done separately with addView and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet_card_verification_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletCardVerificationWebBinding bind(@NonNull View rootView) {
    // Set before each lookup, so if the toolbar is missing the message names includedToolbar, and
    // if only the web view is missing it names webView.
    int id;
    missingId: {
      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includedToolbar = ToolbarBinding.bind(includedToolbar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new FragmentWalletCardVerificationWebBinding((ConstraintLayout) rootView,
          binding_includedToolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
