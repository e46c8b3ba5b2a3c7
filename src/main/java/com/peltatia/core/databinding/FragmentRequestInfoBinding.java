/*
 * Binds the fragment_request_info layout, whose root is a FrameLayout, to a view switcher and to
 * nested bindings for an included info layout and its skeleton. inflate builds the tree and calls
 * bind. bind looks up the three required children, binds each included layout as soon as it is
 * found, and hands everything to the private constructor. A missing child stops binding with a
 * NullPointerException naming its ID.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentRequestInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the next keep only the nested binding objects for the two included layouts, so
   * their inner views are reached through them.
   */
  @NonNull
  public final RequestInfoLayoutBinding requestInfoLayout;

  @NonNull
  public final RequestInfoSkeletonBinding requestInfoSkeleton;

  @NonNull
  public final ViewSwitcher tripRequestViewSwitcher;

  private FragmentRequestInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RequestInfoLayoutBinding requestInfoLayout,
      @NonNull RequestInfoSkeletonBinding requestInfoSkeleton,
      @NonNull ViewSwitcher tripRequestViewSwitcher) {
    this.rootView = rootView;
    this.requestInfoLayout = requestInfoLayout;
    this.requestInfoSkeleton = requestInfoSkeleton;
    this.tripRequestViewSwitcher = tripRequestViewSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the result is the layout root rather than parent, then
   * attaches it with addView only when attachToParent is true.
   */
  @NonNull
  public static FragmentRequestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out past the return to the exception code, leaving id set to the
    // child that was not found.
    missingId: {
      id = R.id.request_info_layout;
      View requestInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestInfoLayout == null) {
        break missingId;
      }
      RequestInfoLayoutBinding binding_requestInfoLayout = RequestInfoLayoutBinding.bind(requestInfoLayout);

      id = R.id.request_info_skeleton;
      View requestInfoSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (requestInfoSkeleton == null) {
        break missingId;
      }
      RequestInfoSkeletonBinding binding_requestInfoSkeleton = RequestInfoSkeletonBinding.bind(requestInfoSkeleton);

      // Checked last, so if this view and an earlier one are both absent, the message names only
      // the earlier one.
      id = R.id.trip_request_view_switcher;
      ViewSwitcher tripRequestViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestViewSwitcher == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; otherwise ClassCastException is
      // thrown after all lookups pass.
      return new FragmentRequestInfoBinding((FrameLayout) rootView, binding_requestInfoLayout,
          binding_requestInfoSkeleton, tripRequestViewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
