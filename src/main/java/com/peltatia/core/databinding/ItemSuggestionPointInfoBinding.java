/*
 * Binds the item_suggestion_point_info layout, exposing two text views for an address and a
 * distance plus a plain View named pointTypeColor on a ConstraintLayout root. Both inflate
 * overloads end in bind. bind requires all three ids to be present and throws on the first one
 * that is missing.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class ItemSuggestionPointInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView pointAddress;

  @NonNull
  public final MaterialTextView pointDistance;

  /**
   * Typed as a plain View, so bind accepts any view class declared under point_type_color.
   */
  @NonNull
  public final View pointTypeColor;

  private ItemSuggestionPointInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView pointAddress, @NonNull MaterialTextView pointDistance,
      @NonNull View pointTypeColor) {
    this.rootView = rootView;
    this.pointAddress = pointAddress;
    this.pointDistance = pointDistance;
    this.pointTypeColor = pointTypeColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionPointInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionPointInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attachment is done by addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_suggestion_point_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionPointInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.point_address;
      MaterialTextView pointAddress = ViewBindings.findChildViewById(rootView, id);
      if (pointAddress == null) {
        break missingId;
      }

      // Reached only if point_address was found; a null here leaves id at R.id.point_distance for
      // the message.
      id = R.id.point_distance;
      MaterialTextView pointDistance = ViewBindings.findChildViewById(rootView, id);
      if (pointDistance == null) {
        break missingId;
      }

      id = R.id.point_type_color;
      View pointTypeColor = ViewBindings.findChildViewById(rootView, id);
      if (pointTypeColor == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the bound view to be that root type.
      return new ItemSuggestionPointInfoBinding((ConstraintLayout) rootView, pointAddress,
          pointDistance, pointTypeColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
