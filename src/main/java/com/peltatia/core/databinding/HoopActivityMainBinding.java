/*
 * Holds typed references to the views of the hoop_activity_main layout under a ConstraintLayout
 * root. These are a bottom navigation bar, a toolbar, a fragment container, a plain separator
 * view, a frame and two shaped images. Callers either inflate through one of the overloads or pass
 * an existing root to bind. bind resolves the seven children in declaration order and builds the
 * binding only when none is absent. The fields are final, so a binding stays attached to the view
 * tree it was created from.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.peltatia.core.R;

public final class HoopActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final ShapeableImageView companyLogo;

  @NonNull
  public final ShapeableImageView icCloseAll;

  @NonNull
  public final FrameLayout imageSwitcher;

  @NonNull
  public final MaterialToolbar mainToolbar;

  @NonNull
  public final FragmentContainerView myNavHostFragment;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vSeparator;

  private HoopActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull ShapeableImageView companyLogo,
      @NonNull ShapeableImageView icCloseAll, @NonNull FrameLayout imageSwitcher,
      @NonNull MaterialToolbar mainToolbar, @NonNull FragmentContainerView myNavHostFragment,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.companyLogo = companyLogo;
    this.icCloseAll = icCloseAll;
    this.imageSwitcher = imageSwitcher;
    this.mainToolbar = mainToolbar;
    this.myNavHostFragment = myNavHostFragment;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoopActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoopActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent; keeping it false returns the
    // new root, which bind requires.
    View root = inflater.inflate(R.layout.hoop_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoopActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids mix camelCase and snake_case resource names. Each must match the layout exactly,
      // or the lookup returns null and binding stops.
      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ShapeableImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.ic_close_all;
      ShapeableImageView icCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (icCloseAll == null) {
        break missingId;
      }

      id = R.id.imageSwitcher;
      FrameLayout imageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcher == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      MaterialToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.my_nav_host_fragment;
      // The fragment container is only located here; this binding does not touch any fragment it
      // hosts.
      FragmentContainerView myNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (myNavHostFragment == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, and the ConstraintLayout cast is the last
      // point that can throw.
      return new HoopActivityMainBinding((ConstraintLayout) rootView, bottomNavView, companyLogo,
          icCloseAll, imageSwitcher, mainToolbar, myNavHostFragment, vSeparator);
    }
    // id still holds the value of the failed lookup, so the message names that view. For example,
    // it names v_separator if only the separator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
