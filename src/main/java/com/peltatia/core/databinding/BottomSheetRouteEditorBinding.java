/*
 * Binds the route editor bottom sheet: two buttons, a DottedLine, an image, a scroll view, a stop
 * list, a plain view and two included stop rows. bind looks up each child in turn. It wraps each
 * included row in its own ItemStopBinding, so callers reach a row's inner views through isOrigin
 * and isDestination. The class sets no adapter or listener, only holds the references.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;
import com.peltatia.features.commons.DottedLine;

public final class BottomSheetRouteEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAddStop;

  @NonNull
  public final Button btNext;

  @NonNull
  public final DottedLine dottedLine;

  @NonNull
  public final ImageView imageView;

  /**
   * This is a nested binding built from the view with id is_destination, not a raw view.
   */
  @NonNull
  public final ItemStopBinding isDestination;

  @NonNull
  public final ItemStopBinding isOrigin;

  @NonNull
  public final NestedScrollView nvScroll;

  @NonNull
  public final RecyclerView rvStopList;

  /**
   * Typed only as View, so a widget of any type with id view3 satisfies bind.
   */
  @NonNull
  public final View view3;

  private BottomSheetRouteEditorBinding(@NonNull LinearLayout rootView, @NonNull Button btAddStop,
      @NonNull Button btNext, @NonNull DottedLine dottedLine, @NonNull ImageView imageView,
      @NonNull ItemStopBinding isDestination, @NonNull ItemStopBinding isOrigin,
      @NonNull NestedScrollView nvScroll, @NonNull RecyclerView rvStopList, @NonNull View view3) {
    this.rootView = rootView;
    this.btAddStop = btAddStop;
    this.btNext = btNext;
    this.dottedLine = dottedLine;
    this.imageView = imageView;
    this.isDestination = isDestination;
    this.isOrigin = isOrigin;
    this.nvScroll = nvScroll;
    this.rvStopList = rvStopList;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRouteEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRouteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing true to inflate would return the parent, so
    // attaching is done by addView, and a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_route_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRouteEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the first null exits with that id. If nv_scroll is absent, the
    // earlier six succeed and rv_stop_list and view3 are not searched.
    missingId: {
      id = R.id.bt_add_stop;
      Button btAddStop = ViewBindings.findChildViewById(rootView, id);
      if (btAddStop == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      DottedLine dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.is_destination;
      // The included row is first found as a plain View and checked here, so a missing include is
      // reported as is_destination before any of its inner views are examined.
      View isDestination = ViewBindings.findChildViewById(rootView, id);
      if (isDestination == null) {
        break missingId;
      }
      // The nested bind runs before is_origin is looked up, so the destination row's own checks
      // come first in the overall order.
      ItemStopBinding binding_isDestination = ItemStopBinding.bind(isDestination);

      id = R.id.is_origin;
      View isOrigin = ViewBindings.findChildViewById(rootView, id);
      if (isOrigin == null) {
        break missingId;
      }
      // This uses the same two-step pattern as the destination row: check for null, then wrap the
      // view in a nested binding.
      ItemStopBinding binding_isOrigin = ItemStopBinding.bind(isOrigin);

      id = R.id.nv_scroll;
      NestedScrollView nvScroll = ViewBindings.findChildViewById(rootView, id);
      if (nvScroll == null) {
        break missingId;
      }

      id = R.id.rv_stop_list;
      RecyclerView rvStopList = ViewBindings.findChildViewById(rootView, id);
      if (rvStopList == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is of another type throws
      // ClassCastException here.
      return new BottomSheetRouteEditorBinding((LinearLayout) rootView, btAddStop, btNext,
          dottedLine, imageView, binding_isDestination, binding_isOrigin, nvScroll, rvStopList,
          view3);
    }
    // The id left from the last lookup becomes a "package:id/name" string, for example one ending
    // in ":id/is_origin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
