/*
 * Binds one commute item layout: a FrameLayout root with a card, several plain views, a
 * unique-trip row with an icon and title, a notification label, and two included sections exposed
 * as nested bindings. bind looks up ten ids in a fixed order. For each included section it finds
 * the section root and passes it to that section's own bind before moving on. The binding is built
 * only after every lookup and both nested binds have returned.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class ItemCommuteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardLayout;

  /**
   * A nested binding built from the view at commute_info_layout; its inner views are reached
   * through it rather than through this root.
   */
  @NonNull
  public final PartTripResumeRouteBinding commuteInfoLayout;

  @NonNull
  public final View commuteTypeColor;

  @NonNull
  public final View commuteTypeColorDisabled;

  @NonNull
  public final ImageView icUniqueTrip;

  /**
   * Like commuteInfoLayout, this is a nested binding, built from the view at match_info_layout.
   */
  @NonNull
  public final PartTripResumeMatchInfoBinding matchInfoLayout;

  @NonNull
  public final TextView notificationLabel;

  @NonNull
  public final View separatorView;

  @NonNull
  public final LinearLayout uniqueTripLayout;

  @NonNull
  public final MaterialTextView uniqueTripTitle;

  private ItemCommuteBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardLayout,
      @NonNull PartTripResumeRouteBinding commuteInfoLayout, @NonNull View commuteTypeColor,
      @NonNull View commuteTypeColorDisabled, @NonNull ImageView icUniqueTrip,
      @NonNull PartTripResumeMatchInfoBinding matchInfoLayout,
      @NonNull TextView notificationLabel, @NonNull View separatorView,
      @NonNull LinearLayout uniqueTripLayout, @NonNull MaterialTextView uniqueTripTitle) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.commuteInfoLayout = commuteInfoLayout;
    this.commuteTypeColor = commuteTypeColor;
    this.commuteTypeColorDisabled = commuteTypeColorDisabled;
    this.icUniqueTrip = icUniqueTrip;
    this.matchInfoLayout = matchInfoLayout;
    this.notificationLabel = notificationLabel;
    this.separatorView = separatorView;
    this.uniqueTripLayout = uniqueTripLayout;
    this.uniqueTripTitle = uniqueTripTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment off gives the root layout params that match the
    // parent, yet returns the root itself, which bind then inspects.
    View root = inflater.inflate(R.layout.item_commute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommuteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_layout;
      MaterialCardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.commute_info_layout;
      View commuteInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (commuteInfoLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before the remaining ids are checked,
      // so its lookups happen in the middle of this sequence.
      PartTripResumeRouteBinding binding_commuteInfoLayout = PartTripResumeRouteBinding.bind(commuteInfoLayout);

      id = R.id.commute_type_color;
      // Fields typed as View, such as this one and separatorView, only need to exist; any view
      // type under that id passes.
      View commuteTypeColor = ViewBindings.findChildViewById(rootView, id);
      if (commuteTypeColor == null) {
        break missingId;
      }

      id = R.id.commute_type_color_disabled;
      View commuteTypeColorDisabled = ViewBindings.findChildViewById(rootView, id);
      if (commuteTypeColorDisabled == null) {
        break missingId;
      }

      id = R.id.ic_unique_trip;
      ImageView icUniqueTrip = ViewBindings.findChildViewById(rootView, id);
      if (icUniqueTrip == null) {
        break missingId;
      }

      id = R.id.match_info_layout;
      View matchInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoLayout == null) {
        break missingId;
      }
      // Same pattern as commute_info_layout: find the section root, then delegate to the section's
      // bind.
      PartTripResumeMatchInfoBinding binding_matchInfoLayout = PartTripResumeMatchInfoBinding.bind(matchInfoLayout);

      id = R.id.notification_label;
      TextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.unique_trip_layout;
      LinearLayout uniqueTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniqueTripLayout == null) {
        break missingId;
      }

      id = R.id.unique_trip_title;
      MaterialTextView uniqueTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (uniqueTripTitle == null) {
        break missingId;
      }

      // Receives the nested bindings rather than the raw section views, so callers reach section
      // children through commuteInfoLayout and matchInfoLayout.
      return new ItemCommuteBinding((FrameLayout) rootView, cardLayout, binding_commuteInfoLayout,
          commuteTypeColor, commuteTypeColorDisabled, icUniqueTrip, binding_matchInfoLayout,
          notificationLabel, separatorView, uniqueTripLayout, uniqueTripTitle);
    }
    // Only the ten ids checked above can reach this line. For example, if notification_label is
    // absent the message names it, after both nested binds have already run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
