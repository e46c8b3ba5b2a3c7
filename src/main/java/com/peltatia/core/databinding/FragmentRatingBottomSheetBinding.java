/*
 * Binds the fragment_rating_bottom_sheet layout to typed fields: a close button, a view switcher,
 * and nested bindings for two included layouts. inflate builds the tree and calls bind, which
 * looks up the four required children in a fixed order, binds each included layout as soon as it
 * is found, and passes the results to the private constructor. The first missing ID stops the
 * lookups and is reported by name in a NullPointerException.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentRatingBottomSheetBinding implements ViewBinding {
  /**
   * The root view given to bind, kept as a LinearLayout because of the cast in bind and returned
   * by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * This field and the next keep only the nested binding objects for the two included layouts, not
   * the container views that bind found for them.
   */
  @NonNull
  public final RatingBottomSheetLayoutBinding ratingBottomSheetLayout;

  @NonNull
  public final RatingBottomSheetSkeletonBinding ratingBottomSheetSkeleton;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  private FragmentRatingBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton,
      @NonNull RatingBottomSheetLayoutBinding ratingBottomSheetLayout,
      @NonNull RatingBottomSheetSkeletonBinding ratingBottomSheetSkeleton,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ratingBottomSheetLayout = ratingBottomSheetLayout;
    this.ratingBottomSheetSkeleton = ratingBottomSheetSkeleton;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root rather than parent,
   * then adds it to parent only when attachToParent is true.
   */
  @NonNull
  public static FragmentRatingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rating_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Any break below skips the return and falls through to the exception, with id set to the
    // lookup that failed. For example, if view_switcher is the only absent view, the three earlier
    // checks pass and id is left at R.id.view_switcher.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rating_bottom_sheet_layout;
      View ratingBottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingBottomSheetLayout == null) {
        break missingId;
      }
      // Binding the included layout immediately means any exception from
      // RatingBottomSheetLayoutBinding.bind surfaces before the skeleton or the view switcher is
      // checked.
      RatingBottomSheetLayoutBinding binding_ratingBottomSheetLayout = RatingBottomSheetLayoutBinding.bind(ratingBottomSheetLayout);

      id = R.id.rating_bottom_sheet_skeleton;
      View ratingBottomSheetSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ratingBottomSheetSkeleton == null) {
        break missingId;
      }
      RatingBottomSheetSkeletonBinding binding_ratingBottomSheetSkeleton = RatingBottomSheetSkeletonBinding.bind(ratingBottomSheetSkeleton);

      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here; otherwise the cast throws ClassCastException even
      // though every child was found.
      return new FragmentRatingBottomSheetBinding((LinearLayout) rootView, closeButton,
          binding_ratingBottomSheetLayout, binding_ratingBottomSheetSkeleton, viewSwitcher);
    }
    // Reached only through a break. It converts the failed ID into its resource name so the
    // message is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
