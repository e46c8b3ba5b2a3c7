/*
 * Binds the activity_on_boarding_favorite_users layout to typed fields. inflate builds the view
 * tree without attaching it, adds it to the parent if asked, then hands the root to bind. bind
 * looks up the six required children by id, in a fixed order, and builds the binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first missing id, and
 * it also requires the root to be a ConstraintLayout, since it casts it.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peltatia.core.R;

/**
 * Root of the favourite-users onboarding activity: the pager, its four page markers and the Next button.
 */
public final class ActivityOnBoardingFavoriteUsersBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is whatever view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final View onBoardingCircle1;

  @NonNull
  public final View onBoardingCircle2;

  @NonNull
  public final View onBoardingCircle3;

  @NonNull
  public final View onBoardingCircle4;

  @NonNull
  public final ViewPager2 onBoardingViewPager;

  private ActivityOnBoardingFavoriteUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext,
      @NonNull View onBoardingCircle1,
      @NonNull View onBoardingCircle2,
      @NonNull View onBoardingCircle3,
      @NonNull View onBoardingCircle4,
      @NonNull ViewPager2 onBoardingViewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.onBoardingCircle1 = onBoardingCircle1;
    this.onBoardingCircle2 = onBoardingCircle2;
    this.onBoardingCircle3 = onBoardingCircle3;
    this.onBoardingCircle4 = onBoardingCircle4;
    this.onBoardingViewPager = onBoardingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingFavoriteUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingFavoriteUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps root the layout's
    // own root; inflating with true would return the parent instead, and bind would then search
    // from the wrong view.
    View root = inflater.inflate(R.layout.activity_on_boarding_favorite_users, parent, false);
    if (attachToParent) {
      // parent is nullable, so calling this with attachToParent true and a null parent throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingFavoriteUsersBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Any failed lookup leaves this labelled block early; the constructor call at its end runs
    // only when all six views were found.
    missingId: {
      // Lookups run in declaration order, so if several views are missing, the button is reported
      // before the markers and the pager.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.on_boarding_circle1;
      View onBoardingCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingCircle1 == null) {
        break missingId;
      }

      id = R.id.on_boarding_circle2;
      View onBoardingCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingCircle2 == null) {
        break missingId;
      }

      id = R.id.on_boarding_circle3;
      View onBoardingCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingCircle3 == null) {
        break missingId;
      }

      id = R.id.on_boarding_circle4;
      View onBoardingCircle4 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingCircle4 == null) {
        break missingId;
      }

      id = R.id.on_boarding_view_pager;
      ViewPager2 onBoardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingViewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException, not the
      // missing-view error.
      return new ActivityOnBoardingFavoriteUsersBinding((ConstraintLayout) rootView, btnNext, onBoardingCircle1, onBoardingCircle2, onBoardingCircle3, onBoardingCircle4, onBoardingViewPager);
    }
    // Turns the numeric id into its resource name for the message, e.g. a missing pager is
    // reported by its on_boarding_view_pager entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
