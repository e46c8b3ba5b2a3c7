/*
 * Wraps the fragment_menu layout: a LinearLayout root holding a profile header, statistics text
 * views, a progress view, separator views and twelve included menu rows. The inflate methods
 * create the tree and call bind; bind looks up all twenty-nine children in a fixed order, wraps
 * each included row in its own ItemMenuBinding as soon as it is found, and then passes everything
 * to the private constructor. If any lookup returns null, bind stops at once and throws with that
 * view's resource name, so a returned binding always has every field set. Fields are final and
 * assigned only in the constructor, so one instance always points at one view tree.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;
import com.peltatia.features.commons.RoundedImageView;
import com.owl93.dpb.CircularProgressView;

public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCompleteProfile;

  @NonNull
  public final ConstraintLayout clStatistics;

  @NonNull
  public final CircularProgressView cpvProgression;

  /**
   * Included rows are stored as ItemMenuBinding rather than as raw Views, so callers reach a row's
   * inner views through that binding.
   */
  @NonNull
  public final ItemMenuBinding iAddresses;

  @NonNull
  public final ItemMenuBinding iCae;

  /**
   * Unlike iCae, the separator is kept as a plain View and is not wrapped in a binding.
   */
  @NonNull
  public final View iCaeSeparator;

  @NonNull
  public final ItemMenuBinding iFavorites;

  @NonNull
  public final ItemMenuBinding iLogout;

  @NonNull
  public final ItemMenuBinding iOpinion;

  @NonNull
  public final ItemMenuBinding iPolicy;

  @NonNull
  public final ItemMenuBinding iProfile;

  @NonNull
  public final ItemMenuBinding iRatings;

  @NonNull
  public final ItemMenuBinding iReferral;

  @NonNull
  public final ItemMenuBinding iRoutine;

  @NonNull
  public final ItemMenuBinding iTripHistory;

  @NonNull
  public final ItemMenuBinding iWallet;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RoundedImageView rivProfileImage;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final TextView tvCo2Amount;

  @NonNull
  public final TextView tvCo2AmountTitle;

  @NonNull
  public final TextView tvInvitationsCounter;

  @NonNull
  public final TextView tvInvitationsCounterTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumOfTrips;

  @NonNull
  public final TextView tvNumOfTripsTitle;

  @NonNull
  public final TextView tvProfileCompletion;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Called only from bind once all lookups have succeeded; it stores references and does no
   * checking of its own.
   */
  private FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull Button btCompleteProfile,
      @NonNull ConstraintLayout clStatistics, @NonNull CircularProgressView cpvProgression,
      @NonNull ItemMenuBinding iAddresses, @NonNull ItemMenuBinding iCae,
      @NonNull View iCaeSeparator, @NonNull ItemMenuBinding iFavorites,
      @NonNull ItemMenuBinding iLogout, @NonNull ItemMenuBinding iOpinion,
      @NonNull ItemMenuBinding iPolicy, @NonNull ItemMenuBinding iProfile,
      @NonNull ItemMenuBinding iRatings, @NonNull ItemMenuBinding iReferral,
      @NonNull ItemMenuBinding iRoutine, @NonNull ItemMenuBinding iTripHistory,
      @NonNull ItemMenuBinding iWallet, @NonNull LinearLayout linearLayout3,
      @NonNull RoundedImageView rivProfileImage, @NonNull RelativeLayout rlProfile,
      @NonNull TextView tvCo2Amount, @NonNull TextView tvCo2AmountTitle,
      @NonNull TextView tvInvitationsCounter, @NonNull TextView tvInvitationsCounterTitle,
      @NonNull TextView tvName, @NonNull TextView tvNumOfTrips,
      @NonNull TextView tvNumOfTripsTitle, @NonNull TextView tvProfileCompletion,
      @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.btCompleteProfile = btCompleteProfile;
    this.clStatistics = clStatistics;
    this.cpvProgression = cpvProgression;
    this.iAddresses = iAddresses;
    this.iCae = iCae;
    this.iCaeSeparator = iCaeSeparator;
    this.iFavorites = iFavorites;
    this.iLogout = iLogout;
    this.iOpinion = iOpinion;
    this.iPolicy = iPolicy;
    this.iProfile = iProfile;
    this.iRatings = iRatings;
    this.iReferral = iReferral;
    this.iRoutine = iRoutine;
    this.iTripHistory = iTripHistory;
    this.iWallet = iWallet;
    this.linearLayout3 = linearLayout3;
    this.rivProfileImage = rivProfileImage;
    this.rlProfile = rlProfile;
    this.tvCo2Amount = tvCo2Amount;
    this.tvCo2AmountTitle = tvCo2AmountTitle;
    this.tvInvitationsCounter = tvInvitationsCounter;
    this.tvInvitationsCounterTitle = tvInvitationsCounterTitle;
    this.tvName = tvName;
    this.tvNumOfTrips = tvNumOfTrips;
    this.tvNumOfTripsTitle = tvNumOfTripsTitle;
    this.tvProfileCompletion = tvProfileCompletion;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attach false returns the layout's own root; attachToParent true then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failing id is still in scope after a break.
    int id;
    missingId: {
      id = R.id.bt_completeProfile;
      Button btCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (btCompleteProfile == null) {
        break missingId;
      }

      id = R.id.cl_statistics;
      ConstraintLayout clStatistics = ViewBindings.findChildViewById(rootView, id);
      if (clStatistics == null) {
        break missingId;
      }

      // findChildViewById is generic, so the lookup takes on the declared type; a view of a
      // different class under this id would throw ClassCastException on assignment rather than
      // return null.
      id = R.id.cpv_progression;
      CircularProgressView cpvProgression = ViewBindings.findChildViewById(rootView, id);
      if (cpvProgression == null) {
        break missingId;
      }

      id = R.id.iAddresses;
      // For an included row the id matches the include's root, which is fetched as a plain View
      // and only then handed to ItemMenuBinding.bind.
      View iAddresses = ViewBindings.findChildViewById(rootView, id);
      if (iAddresses == null) {
        break missingId;
      }
      // The row is bound right away, before the remaining lookups; if a later lookup fails, these
      // nested bindings are simply dropped along with the block.
      ItemMenuBinding binditemAddresses = ItemMenuBinding.bind(iAddresses);

      id = R.id.iCae;
      View iCae = ViewBindings.findChildViewById(rootView, id);
      if (iCae == null) {
        break missingId;
      }
      ItemMenuBinding binditemCae = ItemMenuBinding.bind(iCae);

      // The separator has its own id and is required like every other view, so removing it from
      // the layout makes bind throw.
      id = R.id.iCae_separator;
      View iCaeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (iCaeSeparator == null) {
        break missingId;
      }

      id = R.id.iFavorites;
      View iFavorites = ViewBindings.findChildViewById(rootView, id);
      if (iFavorites == null) {
        break missingId;
      }
      ItemMenuBinding binditemFavorites = ItemMenuBinding.bind(iFavorites);

      id = R.id.iLogout;
      View iLogout = ViewBindings.findChildViewById(rootView, id);
      if (iLogout == null) {
        break missingId;
      }
      ItemMenuBinding binditemLogout = ItemMenuBinding.bind(iLogout);

      id = R.id.iOpinion;
      View iOpinion = ViewBindings.findChildViewById(rootView, id);
      if (iOpinion == null) {
        break missingId;
      }
      ItemMenuBinding binditemOpinion = ItemMenuBinding.bind(iOpinion);

      id = R.id.iPolicy;
      View iPolicy = ViewBindings.findChildViewById(rootView, id);
      if (iPolicy == null) {
        break missingId;
      }
      ItemMenuBinding binditemPolicy = ItemMenuBinding.bind(iPolicy);

      id = R.id.iProfile;
      View iProfile = ViewBindings.findChildViewById(rootView, id);
      if (iProfile == null) {
        break missingId;
      }
      ItemMenuBinding binditemProfile = ItemMenuBinding.bind(iProfile);

      id = R.id.iRatings;
      View iRatings = ViewBindings.findChildViewById(rootView, id);
      if (iRatings == null) {
        break missingId;
      }
      ItemMenuBinding binditemRatings = ItemMenuBinding.bind(iRatings);

      id = R.id.iReferral;
      View iReferral = ViewBindings.findChildViewById(rootView, id);
      if (iReferral == null) {
        break missingId;
      }
      ItemMenuBinding binditemReferral = ItemMenuBinding.bind(iReferral);

      id = R.id.iRoutine;
      View iRoutine = ViewBindings.findChildViewById(rootView, id);
      if (iRoutine == null) {
        break missingId;
      }
      ItemMenuBinding binditemRoutine = ItemMenuBinding.bind(iRoutine);

      id = R.id.iTripHistory;
      View iTripHistory = ViewBindings.findChildViewById(rootView, id);
      if (iTripHistory == null) {
        break missingId;
      }
      ItemMenuBinding binditemTripHistory = ItemMenuBinding.bind(iTripHistory);

      id = R.id.iWallet;
      View iWallet = ViewBindings.findChildViewById(rootView, id);
      if (iWallet == null) {
        break missingId;
      }
      ItemMenuBinding binditemWallet = ItemMenuBinding.bind(iWallet);

      // From here on, lookups return plain views again with no nested binding.
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // RoundedImageView comes from the app's commons package; the view under this id must be of
      // that class for the assignment to succeed.
      id = R.id.riv_profile_image;
      RoundedImageView rivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (rivProfileImage == null) {
        break missingId;
      }

      id = R.id.rl_profile;
      RelativeLayout rlProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.tv_co2_amount;
      TextView tvCo2Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2Amount == null) {
        break missingId;
      }

      id = R.id.tv_co2_amount_title;
      TextView tvCo2AmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2AmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_invitations_counter;
      TextView tvInvitationsCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationsCounter == null) {
        break missingId;
      }

      id = R.id.tv_invitations_counter_title;
      TextView tvInvitationsCounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationsCounterTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num_of_trips;
      TextView tvNumOfTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOfTrips == null) {
        break missingId;
      }

      id = R.id.tv_num_of_trips_title;
      TextView tvNumOfTripsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOfTripsTitle == null) {
        break missingId;
      }

      id = R.id.tv_profile_completion;
      TextView tvProfileCompletion = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCompletion == null) {
        break missingId;
      }

      // view4 and view5 are required as well, even though they are only typed as View.
      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly: thirty of them, root
      // first. Many neighbours share a type (twelve ItemMenuBinding, eight TextView), so swapping
      // two of them still compiles but attaches a field to the wrong view.
      return new FragmentMenuBinding((LinearLayout) rootView, btCompleteProfile, clStatistics,
          cpvProgression, binditemAddresses, binditemCae, iCaeSeparator, binditemFavorites,
          binditemLogout, binditemOpinion, binditemPolicy, binditemProfile, binditemRatings,
          binditemReferral, binditemRoutine, binditemTripHistory, binditemWallet, linearLayout3,
          rivProfileImage, rlProfile, tvCo2Amount, tvCo2AmountTitle, tvInvitationsCounter,
          tvInvitationsCounterTitle, tvName, tvNumOfTrips, tvNumOfTripsTitle, tvProfileCompletion,
          view4, view5);
    }
    // For example, if every view up to tv_name is present but tv_name is not, id holds
    // R.id.tv_name at the break, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
