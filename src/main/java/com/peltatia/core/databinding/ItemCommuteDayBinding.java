/*
 * Binds one commute day item layout: a LinearLayout root with a title and a subtitle text view.
 * The inflate overloads produce the view tree and hand it to bind. bind requires both text views
 * and fails with the id of the first one that is absent.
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

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class ItemCommuteDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView daySubtitle;

  @NonNull
  public final MaterialTextView dayTitle;

  private ItemCommuteDayBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView daySubtitle, @NonNull MaterialTextView dayTitle) {
    this.rootView = rootView;
    this.daySubtitle = daySubtitle;
    this.dayTitle = dayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommuteDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommuteDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, which receives the root only after inflation
    // finishes.
    View root = inflater.inflate(R.layout.item_commute_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommuteDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The subtitle is checked before the title, so if both are absent the message names
      // day_subtitle.
      id = R.id.day_subtitle;
      MaterialTextView daySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (daySubtitle == null) {
        break missingId;
      }

      id = R.id.day_title;
      MaterialTextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed.
      return new ItemCommuteDayBinding((LinearLayout) rootView, daySubtitle, dayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
