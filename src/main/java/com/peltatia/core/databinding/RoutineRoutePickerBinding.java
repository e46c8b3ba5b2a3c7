/*
 * Binds the routine route picker screen, a CoordinatorLayout root holding a FragmentContainerView,
 * an included toolbar, a ConstraintLayout and a MapView. bind finds each child in turn and throws
 * at the first absent one. It delegates the included toolbar to ToolbarBinding.bind and reuses the
 * root itself as mapParent. The MapView is only bound: nothing here forwards lifecycle calls to
 * it.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.peltatia.core.R;

public final class RoutineRoutePickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView bottomSheetContent;

  /**
   * Holds a nested binding for the included layout rather than a View, so toolbar children are
   * reached through it.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ConstraintLayout mainData;

  /**
   * The same object as the root, kept under its own name.
   */
  @NonNull
  public final CoordinatorLayout mapParent;

  @NonNull
  public final MapView mpMap;

  private RoutineRoutePickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView bottomSheetContent, @NonNull ToolbarBinding includeToolbar,
      @NonNull ConstraintLayout mainData, @NonNull CoordinatorLayout mapParent,
      @NonNull MapView mpMap) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.includeToolbar = includeToolbar;
    this.mainData = mainData;
    this.mapParent = mapParent;
    this.mpMap = mpMap;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutineRoutePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutineRoutePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.routine_route_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutineRoutePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomSheetContent;
      FragmentContainerView bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Looked up as a plain View, because the included layout's own binding does the typing and
      // the child checks.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any failure inside ToolbarBinding.bind propagates from here, before main_data is checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.main_data;
      ConstraintLayout mainData = ViewBindings.findChildViewById(rootView, id);
      if (mainData == null) {
        break missingId;
      }

      // There is no lookup for the root itself, because findChildViewById searches only
      // descendants and the root's own id would never match, so the root is taken by cast instead.
      CoordinatorLayout mapParent = (CoordinatorLayout) rootView;

      id = R.id.mp_map;
      MapView mpMap = ViewBindings.findChildViewById(rootView, id);
      if (mpMap == null) {
        break missingId;
      }

      return new RoutineRoutePickerBinding((CoordinatorLayout) rootView, bottomSheetContent,
          binding_includeToolbar, mainData, mapParent, mpMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
