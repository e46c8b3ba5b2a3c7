/*
 * Binds the map_layout screen, which holds the map, the centre marker, the app bar with its
 * toolbar and search field, the suggestion list and two location buttons. The inflate methods
 * inflate without attaching, add the root to the parent only on request, and pass it to bind. bind
 * looks up all eight views in a fixed order and builds the binding only if each one exists.
 * Otherwise it throws, naming the first missing id.
 */
package com.peltatia.mappicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peltatia.mappicker.R;

/**
 * Typed references for map_layout: the map, its centre marker, the app bar with toolbar and search
 * field, the suggestion list and the two current-location buttons.
 */
public final class MapLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout's root must be that type or
   * ClassCastException follows.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton fabCurrentLocation;

  @NonNull
  public final FloatingActionButton fabCurrentLocationAlternative;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvSugestions;

  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way a binding is built, and every field is non-null.
   */
  private MapLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FloatingActionButton fabCurrentLocation,
      @NonNull FloatingActionButton fabCurrentLocationAlternative, @NonNull ImageView ivMarker,
      @NonNull MapView mapView, @NonNull RecyclerView rvSugestions, @NonNull SearchView svSearch,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fabCurrentLocation = fabCurrentLocation;
    this.fabCurrentLocationAlternative = fabCurrentLocationAlternative;
    this.ivMarker = ivMarker;
    this.mapView = mapView;
    this.rvSugestions = rvSugestions;
    this.svSearch = svSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the parent only supplies layout
    // parameters until addView below.
    View root = inflater.inflate(R.layout.map_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // ViewBindings.findChildViewById searches the views under the root, not the root itself. Any
    // break leaves with id set to the lookup that failed.
    missingId: {
      // Lookups run in declaration order, so when several views are missing, the error names
      // app_bar_layout first, then the next one in this sequence.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fab_current_location;
      FloatingActionButton fabCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocation == null) {
        break missingId;
      }

      // A separate id from fab_current_location; both buttons must exist in the layout.
      id = R.id.fab_current_location_alternative;
      FloatingActionButton fabCurrentLocationAlternative = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocationAlternative == null) {
        break missingId;
      }

      id = R.id.iv_marker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rv_sugestions;
      RecyclerView rvSugestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSugestions == null) {
        break missingId;
      }

      id = R.id.sv_search;
      SearchView svSearch = ViewBindings.findChildViewById(rootView, id);
      if (svSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new MapLayoutBinding((CoordinatorLayout) rootView, appBarLayout, fabCurrentLocation,
          fabCurrentLocationAlternative, ivMarker, mapView, rvSugestions, svSearch, toolbar);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
