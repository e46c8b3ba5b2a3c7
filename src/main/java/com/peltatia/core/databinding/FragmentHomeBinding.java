/*
 * Holds direct references to the views of the fragment_home layout. Its seven included sections
 * (the banner, two trip cards, and the trips and user layouts with their skeletons) are wrapped in
 * nested binding objects rather than kept as plain views. inflate inflates the layout and hands
 * the root to bind. bind checks sixteen ids one after another and throws a NullPointerException
 * naming the first one it cannot find. Each nested bind runs as soon as its include is found,
 * before the later ids are checked.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peltatia.core.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Layout root given to bind; the constructor call casts it to FrameLayout, so the layout root
   * must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final CircularProgressIndicator buttonsLoading;

  /**
   * Nested binding wrapping the subtree found under R.id.cae_banner_layout; the banner's own views
   * are reached through it.
   */
  @NonNull
  public final CaeBannerLayoutBinding caeBannerLayout;

  @NonNull
  public final FloatingActionButton cancelButton;

  /**
   * Both card fields use LayoutCardUniqueTripBinding. Each instance is bound to a different
   * subtree, found under card_edit_routine and card_unique_trip, so the same child ids inside each
   * card resolve to separate views through the matching field.
   */
  @NonNull
  public final LayoutCardUniqueTripBinding cardEditRoutine;

  @NonNull
  public final LayoutCardUniqueTripBinding cardUniqueTrip;

  @NonNull
  public final FloatingActionButton confirmButton;

  @NonNull
  public final LinearLayout createRoutineLayout;

  @NonNull
  public final FrameLayout fabContainer;

  @NonNull
  public final FloatingActionButton fabHelp;

  /**
   * The trips content binding and its skeleton binding wrap separate subtrees, found under
   * home_trips_layout and home_trips_skeleton; the user pair below follows the same pattern.
   */
  @NonNull
  public final HomeTripsLayoutBinding homeTripsLayout;

  @NonNull
  public final HomeTripsSkeletonBinding homeTripsSkeleton;

  @NonNull
  public final HomeUserLayoutBinding homeUserLayout;

  @NonNull
  public final HomeUserSkeletonBinding homeUserSkeleton;

  /**
   * Framework ViewSwitcher, which shows one child at a time. Nothing here chooses which child is
   * displayed, so that is left to callers; the same holds for userViewSwitcher.
   */
  @NonNull
  public final ViewSwitcher tripsViewSwitcher;

  @NonNull
  public final ViewSwitcher userViewSwitcher;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only once every
   * lookup and nested bind has completed.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonsLayout,
      @NonNull CircularProgressIndicator buttonsLoading,
      @NonNull CaeBannerLayoutBinding caeBannerLayout, @NonNull FloatingActionButton cancelButton,
      @NonNull LayoutCardUniqueTripBinding cardEditRoutine,
      @NonNull LayoutCardUniqueTripBinding cardUniqueTrip,
      @NonNull FloatingActionButton confirmButton, @NonNull LinearLayout createRoutineLayout,
      @NonNull FrameLayout fabContainer, @NonNull FloatingActionButton fabHelp,
      @NonNull HomeTripsLayoutBinding homeTripsLayout,
      @NonNull HomeTripsSkeletonBinding homeTripsSkeleton,
      @NonNull HomeUserLayoutBinding homeUserLayout,
      @NonNull HomeUserSkeletonBinding homeUserSkeleton, @NonNull ViewSwitcher tripsViewSwitcher,
      @NonNull ViewSwitcher userViewSwitcher) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.buttonsLoading = buttonsLoading;
    this.caeBannerLayout = caeBannerLayout;
    this.cancelButton = cancelButton;
    this.cardEditRoutine = cardEditRoutine;
    this.cardUniqueTrip = cardUniqueTrip;
    this.confirmButton = confirmButton;
    this.createRoutineLayout = createRoutineLayout;
    this.fabContainer = fabContainer;
    this.fabHelp = fabHelp;
    this.homeTripsLayout = homeTripsLayout;
    this.homeTripsSkeleton = homeTripsSkeleton;
    this.homeUserLayout = homeUserLayout;
    this.homeUserSkeleton = homeUserSkeleton;
    this.tripsViewSwitcher = tripsViewSwitcher;
    this.userViewSwitcher = userViewSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, while
    // parent still supplies layout params. Attaching happens by hand just below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Any break skips the constructor and leaves that id for the
    // message at the end of the method.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.buttons_loading;
      CircularProgressIndicator buttonsLoading = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLoading == null) {
        break missingId;
      }

      id = R.id.cae_banner_layout;
      // Included layouts are fetched as plain View and only then wrapped in their binding class.
      // The null check comes first, so the nested bind is never handed null.
      View caeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (caeBannerLayout == null) {
        break missingId;
      }
      CaeBannerLayoutBinding binding_caeBannerLayout = CaeBannerLayoutBinding.bind(caeBannerLayout);

      id = R.id.cancel_button;
      FloatingActionButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.card_edit_routine;
      View cardEditRoutine = ViewBindings.findChildViewById(rootView, id);
      if (cardEditRoutine == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are looked up, so any exception it raises
      // appears before a missing view further down is reported.
      LayoutCardUniqueTripBinding binding_cardEditRoutine = LayoutCardUniqueTripBinding.bind(cardEditRoutine);

      id = R.id.card_unique_trip;
      View cardUniqueTrip = ViewBindings.findChildViewById(rootView, id);
      if (cardUniqueTrip == null) {
        break missingId;
      }
      LayoutCardUniqueTripBinding binding_cardUniqueTrip = LayoutCardUniqueTripBinding.bind(cardUniqueTrip);

      id = R.id.confirm_button;
      FloatingActionButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.create_routine_layout;
      LinearLayout createRoutineLayout = ViewBindings.findChildViewById(rootView, id);
      if (createRoutineLayout == null) {
        break missingId;
      }

      id = R.id.fab_container;
      FrameLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.fab_help;
      FloatingActionButton fabHelp = ViewBindings.findChildViewById(rootView, id);
      if (fabHelp == null) {
        break missingId;
      }

      id = R.id.home_trips_layout;
      View homeTripsLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTripsLayout == null) {
        break missingId;
      }
      HomeTripsLayoutBinding binding_homeTripsLayout = HomeTripsLayoutBinding.bind(homeTripsLayout);

      id = R.id.home_trips_skeleton;
      View homeTripsSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (homeTripsSkeleton == null) {
        break missingId;
      }
      HomeTripsSkeletonBinding binding_homeTripsSkeleton = HomeTripsSkeletonBinding.bind(homeTripsSkeleton);

      id = R.id.home_user_layout;
      View homeUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeUserLayout == null) {
        break missingId;
      }
      HomeUserLayoutBinding binding_homeUserLayout = HomeUserLayoutBinding.bind(homeUserLayout);

      id = R.id.home_user_skeleton;
      View homeUserSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (homeUserSkeleton == null) {
        break missingId;
      }
      HomeUserSkeletonBinding binding_homeUserSkeleton = HomeUserSkeletonBinding.bind(homeUserSkeleton);

      id = R.id.trips_view_switcher;
      ViewSwitcher tripsViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tripsViewSwitcher == null) {
        break missingId;
      }

      id = R.id.user_view_switcher;
      ViewSwitcher userViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (userViewSwitcher == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping the two
      // LayoutCardUniqueTripBinding arguments would still compile but would exchange the cards.
      return new FragmentHomeBinding((FrameLayout) rootView, buttonsLayout, buttonsLoading,
          binding_caeBannerLayout, cancelButton, binding_cardEditRoutine, binding_cardUniqueTrip,
          confirmButton, createRoutineLayout, fabContainer, fabHelp, binding_homeTripsLayout,
          binding_homeTripsSkeleton, binding_homeUserLayout, binding_homeUserSkeleton,
          tripsViewSwitcher, userViewSwitcher);
    }
    // For example, if fab_help is absent, every earlier lookup succeeded, id equals R.id.fab_help,
    // and the message names package:id/fab_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
