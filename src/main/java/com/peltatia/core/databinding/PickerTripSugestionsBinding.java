/*
 * Binds the picker_trip_sugestions layout: a LinearLayout root with a RecyclerView, an
 * empty-suggestions TextView and a title TextView. Callers reach the views through public final
 * fields that the private constructor sets once. inflate builds the tree from the layout resource
 * and delegates to bind. bind resolves the three children in order and constructs the binding only
 * when all of them are present.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class PickerTripSugestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSuggestionList;

  @NonNull
  public final TextView tvEmptySuggestions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, so every instance has passed all three lookups and holds non-null
   * references.
   */
  private PickerTripSugestionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSuggestionList, @NonNull TextView tvEmptySuggestions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvSuggestionList = rvSuggestionList;
    this.tvEmptySuggestions = tvEmptySuggestions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerTripSugestionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerTripSugestionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent informs layout params even when the root is not attached; asking to attach with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.picker_trip_sugestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerTripSugestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it holds the ID of the first missing child.
    // rv_suggestion_list is checked first: if both it and tv_title are absent, only
    // rv_suggestion_list is named in the exception.
    missingId: {
      id = R.id.rv_suggestion_list;
      RecyclerView rvSuggestionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestionList == null) {
        break missingId;
      }

      id = R.id.tv_empty_suggestions;
      TextView tvEmptySuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySuggestions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PickerTripSugestionsBinding((LinearLayout) rootView, rvSuggestionList,
          tvEmptySuggestions, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
