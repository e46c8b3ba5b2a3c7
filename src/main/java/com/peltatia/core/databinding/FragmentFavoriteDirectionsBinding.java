/*
 * Gives typed access to the favorite directions layout, whose root is a card holding a title, a
 * RecyclerView and a cancel button. The inflate overloads create the tree and pass it to bind.
 * bind resolves the three children by ID and builds the binding only when all three are found.
 * Otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class FragmentFavoriteDirectionsBinding implements ViewBinding {
  /**
   * The root is typed MaterialCardView, unlike the ConstraintLayout roots of the neighbouring
   * bindings. bind casts the given view to this type, so a view of another type throws
   * ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final RecyclerView favoriteDirectionsRecycler;

  @NonNull
  public final MaterialTextView title;

  private FragmentFavoriteDirectionsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton cancelButton,
      @NonNull RecyclerView favoriteDirectionsRecycler, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.favoriteDirectionsRecycler = favoriteDirectionsRecycler;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the card gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent only supplies layout params here. addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite_directions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteDirectionsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order is the cancel button, then the recycler, then the title. Only the first absent
      // view in this order is reported.
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.favorite_directions_recycler;
      RecyclerView favoriteDirectionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDirectionsRecycler == null) {
        break missingId;
      }

      // The title ID name also appears in other layouts. findChildViewById searches only beneath
      // rootView, so a view with that ID elsewhere is never matched.
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentFavoriteDirectionsBinding((MaterialCardView) rootView, cancelButton,
          favoriteDirectionsRecycler, title);
    }
    // id is the ID of the lookup that returned null, converted to its package:type/entry name for
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
