/*
 * Binds a suggestion card that combines three buttons with four included sub-layouts: a route
 * details block, two line separators and a user details block. inflate builds
 * R.layout.item_extended_suggestion_view and passes the root to bind. bind finds the buttons
 * directly, and for each included block it finds the block's root by id and wraps it with that
 * block's own binding class. Callers reach views inside an included block through its nested
 * field, such as routeDetails.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltatia.core.R;

public final class ItemExtendedSuggestionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btAccept and btDecline are typed as plain Button, while btChat is a MaterialButton; the
   * lookups in bind use the same types.
   */
  @NonNull
  public final Button btAccept;

  @NonNull
  public final MaterialButton btChat;

  @NonNull
  public final Button btDecline;

  @NonNull
  public final ItemTripRouteDetailsBinding routeDetails;

  @NonNull
  public final ItemLineSeparatorListBinding separator;

  /**
   * This is a second instance of the same separator layout, held in its own binding so the two
   * separators stay distinct.
   */
  @NonNull
  public final ItemLineSeparatorListBinding separator2;

  @NonNull
  public final ItemTripUserDetailsBinding userDetails;

  private ItemExtendedSuggestionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAccept, @NonNull MaterialButton btChat, @NonNull Button btDecline,
      @NonNull ItemTripRouteDetailsBinding routeDetails,
      @NonNull ItemLineSeparatorListBinding separator,
      @NonNull ItemLineSeparatorListBinding separator2,
      @NonNull ItemTripUserDetailsBinding userDetails) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btChat = btChat;
    this.btDecline = btDecline;
    this.routeDetails = routeDetails;
    this.separator = separator;
    this.separator2 = separator2;
    this.userDetails = userDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtendedSuggestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtendedSuggestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root rather than parent. The root is attached
    // below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_extended_suggestion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtendedSuggestionViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_accept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_chat;
      MaterialButton btChat = ViewBindings.findChildViewById(rootView, id);
      if (btChat == null) {
        break missingId;
      }

      id = R.id.bt_decline;
      Button btDecline = ViewBindings.findChildViewById(rootView, id);
      if (btDecline == null) {
        break missingId;
      }

      id = R.id.route_details;
      // Included layouts are found as a plain View and only then passed to the child binding's
      // bind, which receives the included root.
      View routeDetails = ViewBindings.findChildViewById(rootView, id);
      if (routeDetails == null) {
        break missingId;
      }
      // The nested binding is built before the next id is checked, so a later missing id still
      // discards it; nothing is returned until all seven lookups succeed.
      ItemTripRouteDetailsBinding binding_routeDetails = ItemTripRouteDetailsBinding.bind(routeDetails);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      ItemLineSeparatorListBinding binding_separator = ItemLineSeparatorListBinding.bind(separator);

      // The id is separator_2 while the field is separator2. The two separators are told apart
      // only by these ids.
      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }
      ItemLineSeparatorListBinding binding_separator2 = ItemLineSeparatorListBinding.bind(separator2);

      id = R.id.user_details;
      View userDetails = ViewBindings.findChildViewById(rootView, id);
      if (userDetails == null) {
        break missingId;
      }
      ItemTripUserDetailsBinding binding_userDetails = ItemTripUserDetailsBinding.bind(userDetails);

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemExtendedSuggestionViewBinding((ConstraintLayout) rootView, btAccept, btChat,
          btDecline, binding_routeDetails, binding_separator, binding_separator2,
          binding_userDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
