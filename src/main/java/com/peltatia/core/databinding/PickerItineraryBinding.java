/*
 * Binds the picker_itinerary layout, a CoordinatorLayout root whose only bound child is the
 * bottomSheet view. That view is wrapped in its own BottomSheetRouteEditorBinding. The inflate
 * overloads end in bind, so callers reach the nested binding through the bottomSheet field.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class PickerItineraryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetRouteEditorBinding bottomSheet;

  private PickerItineraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetRouteEditorBinding bottomSheet) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.picker_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerItineraryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Any exception the nested bind throws is not caught by the labeled block and propagates
      // unchanged; only a missing bottomSheet reaches the message below.
      BottomSheetRouteEditorBinding binding_bottomSheet = BottomSheetRouteEditorBinding.bind(bottomSheet);

      // The root must be a CoordinatorLayout or this cast throws.
      return new PickerItineraryBinding((CoordinatorLayout) rootView, binding_bottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
