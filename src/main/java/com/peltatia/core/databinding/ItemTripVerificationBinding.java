/*
 * Binds the item_trip_verification layout, whose three children are containers bound by other
 * binding classes. bind finds each child and at once passes it to that class's own bind, so the
 * fields hold nested bindings rather than plain views. The pick-up and drop-off children share one
 * binding type, and the suggestion child uses another.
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

import com.peltatia.core.R;

public final class ItemTripVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTripVerificationInfoCardBinding dropOffLayout;

  @NonNull
  public final ItemTripSuggestionBinding itemSuggestionLayout;

  @NonNull
  public final LayoutTripVerificationInfoCardBinding pickUpLayout;

  /**
   * The constructor receives bindings that were already resolved; no nested lookup happens here.
   */
  private ItemTripVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTripVerificationInfoCardBinding dropOffLayout,
      @NonNull ItemTripSuggestionBinding itemSuggestionLayout,
      @NonNull LayoutTripVerificationInfoCardBinding pickUpLayout) {
    this.rootView = rootView;
    this.dropOffLayout = dropOffLayout;
    this.itemSuggestionLayout = itemSuggestionLayout;
    this.pickUpLayout = pickUpLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root rather than the parent, which
    // bind needs for its casts and lookups.
    View root = inflater.inflate(R.layout.item_trip_verification, parent, false);
    // A true flag needs a non-null parent; the one-argument overload passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripVerificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.drop_off_layout;
      // The child is typed as View because it is only handed to the nested bind, not stored.
      View dropOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropOffLayout == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so if it throws, item_suggestion_layout and
      // pick_up_layout are never checked.
      LayoutTripVerificationInfoCardBinding binding_dropOffLayout = LayoutTripVerificationInfoCardBinding.bind(dropOffLayout);

      id = R.id.item_suggestion_layout;
      View itemSuggestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSuggestionLayout == null) {
        break missingId;
      }
      ItemTripSuggestionBinding binding_itemSuggestionLayout = ItemTripSuggestionBinding.bind(itemSuggestionLayout);

      id = R.id.pick_up_layout;
      View pickUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLayout == null) {
        break missingId;
      }
      // Pick-up is bound on its own, separate from drop-off, so each field points at its own card
      // even though both use the same binding type.
      LayoutTripVerificationInfoCardBinding binding_pickUpLayout = LayoutTripVerificationInfoCardBinding.bind(pickUpLayout);

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ItemTripVerificationBinding((LinearLayout) rootView, binding_dropOffLayout,
          binding_itemSuggestionLayout, binding_pickUpLayout);
    }
    // Only a missing container at this level reaches here; failures inside a nested bind leave
    // from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
