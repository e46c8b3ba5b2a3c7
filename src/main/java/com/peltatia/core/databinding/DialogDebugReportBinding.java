/*
 * Binds dialog_debug_report, whose root is a LinearLayout holding a text input layout and its edit
 * text. inflate() creates the tree and passes the root to bind(), which looks up both children by
 * id before building the binding. getRoot() returns the LinearLayout for a dialog to display.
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

import com.google.android.material.textfield.TextInputEditText;

import com.peltatia.core.R;

/**
 * Holds the two views of dialog_debug_report; construction fails on the first one not found, so no
 * field is ever null.
 */
public final class DialogDebugReportBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CursorColorTextInputLayout reportMessageLayout;

  @NonNull
  public final TextInputEditText reportMessageText;

  private DialogDebugReportBinding(@NonNull LinearLayout rootView,
      @NonNull CursorColorTextInputLayout reportMessageLayout,
      @NonNull TextInputEditText reportMessageText) {
    this.rootView = rootView;
    this.reportMessageLayout = reportMessageLayout;
    this.reportMessageText = reportMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView when attachToParent is true. That path throws
   * if parent is null.
   */
  @NonNull
  public static DialogDebugReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_debug_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugReportBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the exception can name it.
    int id;
    missingId: {
      id = R.id.report_message_layout;
      CursorColorTextInputLayout reportMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportMessageLayout == null) {
        break missingId;
      }

      id = R.id.report_message_text;
      TextInputEditText reportMessageText = ViewBindings.findChildViewById(rootView, id);
      if (reportMessageText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogDebugReportBinding((LinearLayout) rootView, reportMessageLayout,
          reportMessageText);
    }
    // Example: with report_message_text absent, the message names that id in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
