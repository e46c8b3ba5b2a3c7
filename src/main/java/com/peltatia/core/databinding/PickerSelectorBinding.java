/*
 * Binds the picker_selector layout, whose LinearLayout root holds a RadioGroup, to final public
 * fields. The parent field and getRoot refer to the same root view, and bind needs only the
 * rg_selectors lookup to succeed.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class PickerSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it names the root itself, not a container the binding is added to.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RadioGroup rgSelectors;

  private PickerSelectorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parent,
      @NonNull RadioGroup rgSelectors) {
    this.rootView = rootView;
    this.parent = parent;
    this.rgSelectors = rgSelectors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below by hand, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.picker_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerSelectorBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException ahead of the missing-view check.
      LinearLayout parent = (LinearLayout) rootView;
      id = R.id.rg_selectors;
      RadioGroup rgSelectors = ViewBindings.findChildViewById(rootView, id);
      if (rgSelectors == null) {
        break missingId;
      }

      return new PickerSelectorBinding((LinearLayout) rootView, parent, rgSelectors);
    }
    // Only the RadioGroup can be missing here, so the message always names rg_selectors.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
