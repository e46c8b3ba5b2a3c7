/*
 * Binds the item_trip_history_filter layout, exposing a RecyclerView and a TextView under a
 * LinearLayout root. inflate creates the views and passes them to bind. bind finds both children
 * and, if one is absent, throws naming the first missing id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class ItemTripHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilterButton;

  /**
   * Typed as TextView. bind assigns the rv_title lookup to this type, so a different view class
   * under that id fails with ClassCastException.
   */
  @NonNull
  public final TextView rvTitle;

  private ItemTripHistoryFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilterButton, @NonNull TextView rvTitle) {
    this.rootView = rootView;
    this.rvFilterButton = rvFilterButton;
    this.rvTitle = rvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. addView then attaches it when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_trip_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripHistoryFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_filter_button;
      RecyclerView rvFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterButton == null) {
        break missingId;
      }

      id = R.id.rv_title;
      TextView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a view of that type as the root.
      return new ItemTripHistoryFilterBinding((LinearLayout) rootView, rvFilterButton, rvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
