/*
 * Binds cae_form_status_card_layout, a MaterialCardView holding an arrow image, a plain View under
 * card_status_color, and two text views. bind looks up the four children in order. It returns a
 * binding only when all four exist, and otherwise throws naming the missing id; inflate also ends
 * in bind. CaeFormsLayoutBinding uses this class for three separate cards, so each card's children
 * are reached through that card's own instance.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class CaeFormStatusCardLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView cardArrow;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View cardStatusColor;

  @NonNull
  public final MaterialTextView cardStatusText;

  @NonNull
  public final MaterialTextView cardTitle;

  private CaeFormStatusCardLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView cardArrow, @NonNull View cardStatusColor,
      @NonNull MaterialTextView cardStatusText, @NonNull MaterialTextView cardTitle) {
    this.rootView = rootView;
    this.cardArrow = cardArrow;
    this.cardStatusColor = cardStatusColor;
    this.cardStatusText = cardStatusText;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CaeFormStatusCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaeFormStatusCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root itself rather than the
    // parent; addView does the attaching when it is requested.
    View root = inflater.inflate(R.layout.cae_form_status_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaeFormStatusCardLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The error names the earliest absent id in the order card_arrow, card_status_color,
    // card_status_text, card_title.
    missingId: {
      id = R.id.card_arrow;
      ImageView cardArrow = ViewBindings.findChildViewById(rootView, id);
      if (cardArrow == null) {
        break missingId;
      }

      id = R.id.card_status_color;
      View cardStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusColor == null) {
        break missingId;
      }

      id = R.id.card_status_text;
      MaterialTextView cardStatusText = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusText == null) {
        break missingId;
      }

      id = R.id.card_title;
      MaterialTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // All four children were found by this point; the cast can still throw ClassCastException
      // when the root is not a MaterialCardView.
      return new CaeFormStatusCardLayoutBinding((MaterialCardView) rootView, cardArrow,
          cardStatusColor, cardStatusText, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
