/*
 * Wraps the informative card layout, whose FrameLayout root must contain a MaterialTextView with
 * id reminder_alert, and exposes that view as reminderAlert. The one-argument inflate uses no
 * parent and never attaches. The three-argument inflate uses parent and attaches only when asked.
 * Both return through bind, which does the single lookup.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class LayoutInformativeCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView reminderAlert;

  private LayoutInformativeCardBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView reminderAlert) {
    this.rootView = rootView;
    this.reminderAlert = reminderAlert;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInformativeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInformativeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added by hand below. With a null
    // parent and attachToParent true, the call fails at addView.
    View root = inflater.inflate(R.layout.layout_informative_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInformativeCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.reminder_alert;
      MaterialTextView reminderAlert = ViewBindings.findChildViewById(rootView, id);
      if (reminderAlert == null) {
        break missingId;
      }

      return new LayoutInformativeCardBinding((FrameLayout) rootView, reminderAlert);
    }
    // Only the break above reaches this line, so id is R.id.reminder_alert here. getResourceName
    // turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
