/*
 * Binds the part_trip_history_status_resume_skeleton layout to four typed views under a
 * ConstraintLayout root: a status icon, a passengers container and two MaterialTextViews. bind
 * looks up each view by ID and throws, naming the first one missing. The two inflate methods load
 * the layout and hand its root to bind.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class PartTripHistoryStatusResumeSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icVerificationStatus;

  /**
   * Found with the same R.id.passengers_layout as in PartTripHistoryStatusResumeBinding; each
   * binding searches only beneath its own root, so the shared ID does not mix the two up.
   */
  @NonNull
  public final ConstraintLayout passengersLayout;

  @NonNull
  public final MaterialTextView tvTripPriceSkeleton;

  @NonNull
  public final MaterialTextView tvVerificationStatus;

  private PartTripHistoryStatusResumeSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icVerificationStatus, @NonNull ConstraintLayout passengersLayout,
      @NonNull MaterialTextView tvTripPriceSkeleton,
      @NonNull MaterialTextView tvVerificationStatus) {
    this.rootView = rootView;
    this.icVerificationStatus = icVerificationStatus;
    this.passengersLayout = passengersLayout;
    this.tvTripPriceSkeleton = tvTripPriceSkeleton;
    this.tvVerificationStatus = tvVerificationStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartTripHistoryStatusResumeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartTripHistoryStatusResumeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, not the parent; attaching
    // is done afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.part_trip_history_status_resume_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartTripHistoryStatusResumeSkeletonBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id is set before each lookup, so after an early break it still names the view that returned
    // null.
    missingId: {
      id = R.id.ic_verification_status;
      ImageView icVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (icVerificationStatus == null) {
        break missingId;
      }

      id = R.id.passengers_layout;
      ConstraintLayout passengersLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengersLayout == null) {
        break missingId;
      }

      id = R.id.tv_trip_price_skeleton;
      MaterialTextView tvTripPriceSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (tvTripPriceSkeleton == null) {
        break missingId;
      }

      id = R.id.tv_verification_status;
      MaterialTextView tvVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the four
      // lookups pass.
      return new PartTripHistoryStatusResumeSkeletonBinding((ConstraintLayout) rootView,
          icVerificationStatus, passengersLayout, tvTripPriceSkeleton, tvVerificationStatus);
    }
    // For example, a layout lacking tv_trip_price_skeleton stops at the third lookup, and the
    // message ends in ":id/tv_trip_price_skeleton"; tv_verification_status is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
