/*
 * Binds the views of the fragment_public_profile layout to typed fields, so callers reach them
 * without repeated lookups. The static inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds each required child by ID, wraps each included sub-layout in
 * its own binding object, and hands everything to the private constructor. If any required child
 * is absent, bind stops at the first one it misses and throws a NullPointerException naming that
 * resource. Once built, the object holds no other state, and getRoot returns the same root view on
 * every call.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class FragmentPublicProfileBinding implements ViewBinding {
  /**
   * The view handed to bind, stored as a LinearLayout because bind casts it to that type. It is
   * the only private field and is exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding object for the included toolbar, built by ToolbarBinding.bind from the child found
   * under R.id.includedToolbar. The toolbar's own views are reached through this object, not
   * through this class.
   */
  @NonNull
  public final ToolbarBinding includedToolbar;

  /**
   * This field and the following ones up to raterUserImageLayout each hold a nested binding object
   * built from one included child layout, not the child view itself.
   */
  @NonNull
  public final PublicProfileAboutUserBinding publicProfileAboutUser;

  @NonNull
  public final PublicProfileHeaderBinding publicProfileHeader;

  @NonNull
  public final PublicProfileMetricsBinding publicProfileMetrics;

  @NonNull
  public final PublicProfileUserVerifiedBinding publicProfileUserVerified;

  @NonNull
  public final PublicProfileVehicleDataBinding publicProfileVehicleData;

  @NonNull
  public final LayoutUserImageSmallBinding raterUserImageLayout;

  /**
   * From here down, each field is the child view itself, typed as bind's lookup assigns it.
   */
  @NonNull
  public final MaterialTextView raterUserName;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final View ratingBottomSeparator;

  @NonNull
  public final MaterialTextView ratingMessage;

  @NonNull
  public final LinearLayout ratingProfileLayout;

  @NonNull
  public final View ratingTopSeparator;

  @NonNull
  public final MaterialCardView ratingsContainer;

  @NonNull
  public final TextView ratingsSeeMore;

  @NonNull
  public final TextView tvRatingsTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor only stores the references.
   */
  private FragmentPublicProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding includedToolbar,
      @NonNull PublicProfileAboutUserBinding publicProfileAboutUser,
      @NonNull PublicProfileHeaderBinding publicProfileHeader,
      @NonNull PublicProfileMetricsBinding publicProfileMetrics,
      @NonNull PublicProfileUserVerifiedBinding publicProfileUserVerified,
      @NonNull PublicProfileVehicleDataBinding publicProfileVehicleData,
      @NonNull LayoutUserImageSmallBinding raterUserImageLayout,
      @NonNull MaterialTextView raterUserName, @NonNull RatingBar ratingBar,
      @NonNull View ratingBottomSeparator, @NonNull MaterialTextView ratingMessage,
      @NonNull LinearLayout ratingProfileLayout, @NonNull View ratingTopSeparator,
      @NonNull MaterialCardView ratingsContainer, @NonNull TextView ratingsSeeMore,
      @NonNull TextView tvRatingsTitle) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.publicProfileAboutUser = publicProfileAboutUser;
    this.publicProfileHeader = publicProfileHeader;
    this.publicProfileMetrics = publicProfileMetrics;
    this.publicProfileUserVerified = publicProfileUserVerified;
    this.publicProfileVehicleData = publicProfileVehicleData;
    this.raterUserImageLayout = raterUserImageLayout;
    this.raterUserName = raterUserName;
    this.ratingBar = ratingBar;
    this.ratingBottomSeparator = ratingBottomSeparator;
    this.ratingMessage = ratingMessage;
    this.ratingProfileLayout = ratingProfileLayout;
    this.ratingTopSeparator = ratingTopSeparator;
    this.ratingsContainer = ratingsContainer;
    this.ratingsSeeMore = ratingsSeeMore;
    this.tvRatingsTitle = tvRatingsTitle;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout, so callers can use
   * LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container and
   * the root is attached nowhere. The caller has to add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater.inflate with attachToRoot false. The parent then only supplies
   * layout params, and the call returns the inflated root itself. Passing true would make inflate
   * return the parent, and bind would then search children of the wrong view. Attaching is done
   * separately by addView.
   */
  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_public_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups happen in bind, so a layout lacking a required ID fails here rather than
    // later, when a field is first used.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, not only one from inflate. rootView must be a LinearLayout
   * for the final cast to succeed; otherwise a ClassCastException is thrown after all sixteen
   * lookups have passed.
   */
  @NonNull
  public static FragmentPublicProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Labelled block: each failed lookup uses break to jump past the return to the exception code
    // below, while id still holds the ID just tried.
    missingId: {
      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found. Any exception from inside the
      // included layout therefore propagates before any later lookup in this method runs.
      ToolbarBinding binding_includedToolbar = ToolbarBinding.bind(includedToolbar);

      id = R.id.public_profile_about_user;
      View publicProfileAboutUser = ViewBindings.findChildViewById(rootView, id);
      if (publicProfileAboutUser == null) {
        break missingId;
      }
      PublicProfileAboutUserBinding binding_publicProfileAboutUser = PublicProfileAboutUserBinding.bind(publicProfileAboutUser);

      id = R.id.public_profile_header;
      View publicProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (publicProfileHeader == null) {
        break missingId;
      }
      PublicProfileHeaderBinding binding_publicProfileHeader = PublicProfileHeaderBinding.bind(publicProfileHeader);

      id = R.id.public_profile_metrics;
      View publicProfileMetrics = ViewBindings.findChildViewById(rootView, id);
      if (publicProfileMetrics == null) {
        break missingId;
      }
      PublicProfileMetricsBinding binding_publicProfileMetrics = PublicProfileMetricsBinding.bind(publicProfileMetrics);

      id = R.id.public_profile_user_verified;
      View publicProfileUserVerified = ViewBindings.findChildViewById(rootView, id);
      if (publicProfileUserVerified == null) {
        break missingId;
      }
      PublicProfileUserVerifiedBinding binding_publicProfileUserVerified = PublicProfileUserVerifiedBinding.bind(publicProfileUserVerified);

      id = R.id.public_profile_vehicle_data;
      View publicProfileVehicleData = ViewBindings.findChildViewById(rootView, id);
      if (publicProfileVehicleData == null) {
        break missingId;
      }
      PublicProfileVehicleDataBinding binding_publicProfileVehicleData = PublicProfileVehicleDataBinding.bind(publicProfileVehicleData);

      id = R.id.rater_user_image_layout;
      View raterUserImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (raterUserImageLayout == null) {
        break missingId;
      }
      LayoutUserImageSmallBinding binding_raterUserImageLayout = LayoutUserImageSmallBinding.bind(raterUserImageLayout);

      id = R.id.rater_user_name;
      // findChildViewById returns a generic type, so this assignment casts to MaterialTextView. A
      // view with this ID but a different class throws ClassCastException here instead of taking
      // the missing-ID path.
      MaterialTextView raterUserName = ViewBindings.findChildViewById(rootView, id);
      if (raterUserName == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_bottom_separator;
      // Separators are checked for presence like every other view, so removing one from the layout
      // makes bind throw.
      View ratingBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ratingBottomSeparator == null) {
        break missingId;
      }

      id = R.id.rating_message;
      MaterialTextView ratingMessage = ViewBindings.findChildViewById(rootView, id);
      if (ratingMessage == null) {
        break missingId;
      }

      id = R.id.rating_profile_layout;
      LinearLayout ratingProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingProfileLayout == null) {
        break missingId;
      }

      id = R.id.rating_top_separator;
      View ratingTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ratingTopSeparator == null) {
        break missingId;
      }

      id = R.id.ratings_container;
      MaterialCardView ratingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingsContainer == null) {
        break missingId;
      }

      id = R.id.ratings_see_more;
      TextView ratingsSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (ratingsSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_ratings_title;
      TextView tvRatingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingsTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every argument passed here is
      // non-null.
      return new FragmentPublicProfileBinding((LinearLayout) rootView, binding_includedToolbar,
          binding_publicProfileAboutUser, binding_publicProfileHeader,
          binding_publicProfileMetrics, binding_publicProfileUserVerified,
          binding_publicProfileVehicleData, binding_raterUserImageLayout, raterUserName, ratingBar,
          ratingBottomSeparator, ratingMessage, ratingProfileLayout, ratingTopSeparator,
          ratingsContainer, ratingsSeeMore, tvRatingsTitle);
    }
    // Turns the integer ID into its full resource name for the message. For example, if the rating
    // bar is absent, id equals R.id.rating_bar and the name takes the form package:id/rating_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so none of the @NonNull fields is ever left
    // null. The message is the fixed prefix concatenated with the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
