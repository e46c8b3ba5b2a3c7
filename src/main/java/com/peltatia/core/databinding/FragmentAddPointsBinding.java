/*
 * Binds the fragment_add_points layout: a ViewSwitcher root holding two included layouts, each
 * wrapped in its own binding. inflate builds the view tree and hands it to bind. bind finds both
 * includes by id, binds each one, and casts the root. The result exposes the ViewSwitcher and the
 * two nested bindings as final fields that are set once.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentAddPointsBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final AddPointsLayoutBinding addPointsLayout;

  @NonNull
  public final MapPointInformationLayoutBinding mapPointInformationLayout;

  private FragmentAddPointsBinding(@NonNull ViewSwitcher rootView,
      @NonNull AddPointsLayoutBinding addPointsLayout,
      @NonNull MapPointInformationLayoutBinding mapPointInformationLayout) {
    this.rootView = rootView;
    this.addPointsLayout = addPointsLayout;
    this.mapPointInformationLayout = mapPointInformationLayout;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_points, parent, false);
    // With attachToParent true, parent must be non-null. The layout root is added here because the
    // inflate call above passed false, so it returned the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPointsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The labeled block exits with id still holding the last id searched, so the message names the
    // first include that was absent. For example, if both are missing, it reports
    // add_points_layout.
    missingId: {
      View addPointsLayout;
      id = R.id.add_points_layout;
      addPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPointsLayout == null) {
        break missingId;
      }
      AddPointsLayoutBinding binding_addPointsLayout = AddPointsLayoutBinding.bind(addPointsLayout);

      View mapPointInformationLayout;
      id = R.id.map_point_information_layout;
      mapPointInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapPointInformationLayout == null) {
        break missingId;
      }
      MapPointInformationLayoutBinding binding_mapPointInformationLayout = MapPointInformationLayoutBinding.bind(mapPointInformationLayout);

      // The cast throws ClassCastException if rootView is not a ViewSwitcher.
      return new FragmentAddPointsBinding((ViewSwitcher) rootView, binding_addPointsLayout,
          binding_mapPointInformationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
