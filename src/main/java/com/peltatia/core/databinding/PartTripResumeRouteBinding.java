/*
 * Binds the views of the part_trip_resume_route layout to typed final fields. The layout's
 * LinearLayout root holds route texts, a departure time, two icons, a menu button, a check box, a
 * switch and a FrameLayout. Both inflate overloads end in bind. bind looks up every child by ID in
 * a fixed order and either builds the object or throws, naming the first ID it could not find.
 * Callers get the tree through getRoot and reach children through the public fields, which never
 * change after construction.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.peltatia.core.R;

public final class PartTripResumeRouteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final MaterialCheckBox checkBoxSelector;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final FrameLayout selectorsLayout;

  @NonNull
  public final SwitchMaterial switchSelector;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvOrigin;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; each argument
   * is therefore non-null.
   */
  private PartTripResumeRouteBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull MaterialCheckBox checkBoxSelector, @NonNull TextView departureTime,
      @NonNull ImageButton menuButton, @NonNull ImageView modeIcon,
      @NonNull FrameLayout selectorsLayout, @NonNull SwitchMaterial switchSelector,
      @NonNull TextView tvDestination, @NonNull TextView tvOrigin) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.checkBoxSelector = checkBoxSelector;
    this.departureTime = departureTime;
    this.menuButton = menuButton;
    this.modeIcon = modeIcon;
    this.selectorsLayout = selectorsLayout;
    this.switchSelector = switchSelector;
    this.tvDestination = tvDestination;
    this.tvOrigin = tvOrigin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartTripResumeRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartTripResumeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it. Attaching is
    // always false here and is done below by hand, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.part_trip_resume_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartTripResumeRouteBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Every lookup below sets id first, so when a break jumps out of this block, id still holds
    // the ID that failed. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.check_box_selector;
      MaterialCheckBox checkBoxSelector = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelector == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.mode_icon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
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

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new PartTripResumeRouteBinding((LinearLayout) rootView, arrow, checkBoxSelector,
          departureTime, menuButton, modeIcon, selectorsLayout, switchSelector, tvDestination,
          tvOrigin);
    }
    // Reached only by a break. getResourceName gives the full package:type/entry name, so a
    // missing arrow is reported with a message ending in id/arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
