/*
 * Exposes six child views of the home trips layout as final fields, under a FrameLayout root. Both
 * inflate overloads build the view tree and then call bind. bind looks up every child by id and
 * constructs the binding only once all six are found. The fields never change afterwards, so an
 * instance stays tied to the one view tree it was built from.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.peltatia.core.R;

public final class HomeTripsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBoxSelector;

  @NonNull
  public final LinearLayout commutesLayout;

  @NonNull
  public final RecyclerView commutesRecycler;

  @NonNull
  public final LinearLayout noCommutesLayout;

  @NonNull
  public final FrameLayout selectorsLayout;

  @NonNull
  public final SwitchMaterial switchSelector;

  private HomeTripsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCheckBox checkBoxSelector, @NonNull LinearLayout commutesLayout,
      @NonNull RecyclerView commutesRecycler, @NonNull LinearLayout noCommutesLayout,
      @NonNull FrameLayout selectorsLayout, @NonNull SwitchMaterial switchSelector) {
    this.rootView = rootView;
    this.checkBoxSelector = checkBoxSelector;
    this.commutesLayout = commutesLayout;
    this.commutesRecycler = commutesRecycler;
    this.noCommutesLayout = noCommutesLayout;
    this.selectorsLayout = selectorsLayout;
    this.switchSelector = switchSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTripsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTripsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // kept false here and done explicitly below, so the returned view is the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.home_trips_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTripsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so at the first missing view the break leaves id
    // naming that view. For example, if commutes_recycler is absent the checks stop there and the
    // message names that id.
    missingId: {
      id = R.id.check_box_selector;
      MaterialCheckBox checkBoxSelector = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelector == null) {
        break missingId;
      }

      id = R.id.commutes_layout;
      LinearLayout commutesLayout = ViewBindings.findChildViewById(rootView, id);
      if (commutesLayout == null) {
        break missingId;
      }

      id = R.id.commutes_recycler;
      RecyclerView commutesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commutesRecycler == null) {
        break missingId;
      }

      id = R.id.no_commutes_layout;
      LinearLayout noCommutesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCommutesLayout == null) {
        break missingId;
      }

      id = R.id.selectors_layout;
      FrameLayout selectorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectorsLayout == null) {
        break missingId;
      }

      id = R.id.switch_selector;
      SwitchMaterial switchSelector = ViewBindings.findChildViewById(rootView, id);
      if (switchSelector == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found. A root that is not a FrameLayout
      // fails here with a ClassCastException rather than the missing-view error.
      return new HomeTripsLayoutBinding((FrameLayout) rootView, checkBoxSelector, commutesLayout,
          commutesRecycler, noCommutesLayout, selectorsLayout, switchSelector);
    }
    // Turns the numeric id into its resource name so the exception text shows which required child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
