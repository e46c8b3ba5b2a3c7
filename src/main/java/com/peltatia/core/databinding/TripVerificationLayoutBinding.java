/*
 * Binds the trip_verification_layout layout, whose root is a LinearLayout holding a title, a
 * RecyclerView and three included cards. inflate builds the view tree and passes its root to bind.
 * bind finds each required child by id in a fixed order and wraps each included card in its own
 * LayoutTripVerificationInfoCardBinding. It builds the binding only after all five are found, and
 * the first id not found stops the search and is reported by name in a NullPointerException.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class TripVerificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three fields share one binding type, but each wraps a different included view, so they are
   * separate instances and not interchangeable.
   */
  @NonNull
  public final LayoutTripVerificationInfoCardBinding reminderLayout;

  @NonNull
  public final LayoutTripVerificationInfoCardBinding tripEndVerificationLayout;

  @NonNull
  public final LayoutTripVerificationInfoCardBinding tripStartVerificationLayout;

  @NonNull
  public final RecyclerView tripVerificationRecycler;

  @NonNull
  public final MaterialTextView tripVerificationTitle;

  private TripVerificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTripVerificationInfoCardBinding reminderLayout,
      @NonNull LayoutTripVerificationInfoCardBinding tripEndVerificationLayout,
      @NonNull LayoutTripVerificationInfoCardBinding tripStartVerificationLayout,
      @NonNull RecyclerView tripVerificationRecycler,
      @NonNull MaterialTextView tripVerificationTitle) {
    this.rootView = rootView;
    this.reminderLayout = reminderLayout;
    this.tripEndVerificationLayout = tripEndVerificationLayout;
    this.tripStartVerificationLayout = tripStartVerificationLayout;
    this.tripVerificationRecycler = tripVerificationRecycler;
    this.tripVerificationTitle = tripVerificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the binding's root is the layout root and not parent.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.trip_verification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripVerificationLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.reminder_layout;
      // An included layout is found as a plain View and bound straight away. The nested bind for
      // this card therefore runs before any later id is checked.
      View reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }
      LayoutTripVerificationInfoCardBinding binding_reminderLayout = LayoutTripVerificationInfoCardBinding.bind(reminderLayout);

      id = R.id.trip_end_verification_layout;
      View tripEndVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripEndVerificationLayout == null) {
        break missingId;
      }
      LayoutTripVerificationInfoCardBinding binding_tripEndVerificationLayout = LayoutTripVerificationInfoCardBinding.bind(tripEndVerificationLayout);

      id = R.id.trip_start_verification_layout;
      View tripStartVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripStartVerificationLayout == null) {
        break missingId;
      }
      LayoutTripVerificationInfoCardBinding binding_tripStartVerificationLayout = LayoutTripVerificationInfoCardBinding.bind(tripStartVerificationLayout);

      id = R.id.trip_verification_recycler;
      RecyclerView tripVerificationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tripVerificationRecycler == null) {
        break missingId;
      }

      id = R.id.trip_verification_title;
      MaterialTextView tripVerificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripVerificationTitle == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed, and the cast requires the inflated
      // root to be a LinearLayout.
      return new TripVerificationLayoutBinding((LinearLayout) rootView, binding_reminderLayout,
          binding_tripEndVerificationLayout, binding_tripStartVerificationLayout,
          tripVerificationRecycler, tripVerificationTitle);
    }
    // id still holds the value set just before the failing break. For example, if reminder_layout
    // is present but trip_end_verification_layout is not, the message names
    // trip_end_verification_layout and the three later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
