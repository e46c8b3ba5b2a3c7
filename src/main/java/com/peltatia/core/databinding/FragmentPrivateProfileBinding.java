/*
 * Holds typed references to the views of the inflated layout R.layout.fragment_private_profile,
 * resolving each one by id a single time so callers read fields instead of repeating lookups.
 * Callers enter through either inflate overload or directly through bind; both inflate overloads
 * end in bind, which walks a fixed list of ids against the given root. Every lookup must succeed:
 * the first absent id stops the walk and is reported in a NullPointerException, otherwise the
 * private constructor stores all results. Two entries are wrapped by ToolbarBinding and
 * LayoutUserImageSmallBinding and are kept as those binding objects rather than as plain views.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;
import com.peltatia.features.commons.RoundedImageView;
import com.owl93.dpb.CircularProgressView;

/**
 * Immutable holder of one inflated view tree: the only way to obtain an instance is through bind,
 * directly or through inflate, so an existing instance always refers to a tree in which every
 * listed id was found. All fields are final and there are no setters, so a new tree, for example
 * after the layout is inflated again, needs a new instance from bind or inflate.
 */
public final class FragmentPrivateProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object passed to bind, cast to
   * LinearLayout there, so a root of another class fails with ClassCastException before this field
   * is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnViewMyPublicProfile;

  /**
   * Typed as CircularProgressView from an external library, so the view declared under this id
   * must be that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircularProgressView cpvProgress;

  @NonNull
  public final MaterialCardView idContainer;

  /**
   * Not a View but a nested binding built by ToolbarBinding.bind from the view found under
   * R.id.includedToolbar; its own child views are reached through this object's fields.
   */
  @NonNull
  public final ToolbarBinding includedToolbar;

  @NonNull
  public final ImageView ivAboutMe;

  @NonNull
  public final ImageView ivAccountData;

  @NonNull
  public final ImageView ivCarData;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final ImageView ivDni;

  /**
   * These edit entries are typed ImageButton although their names start like the ImageView fields
   * above; the declared type is what bind casts to, so changing the view class in the layout means
   * changing the field, constructor parameter and local variable together.
   */
  @NonNull
  public final ImageButton ivEditAboutMe;

  @NonNull
  public final ImageButton ivEditAccountData;

  @NonNull
  public final ImageButton ivEditCarData;

  @NonNull
  public final ImageButton ivEditProfile;

  @NonNull
  public final ImageView ivEmailChecked;

  @NonNull
  public final ImageView ivPhoneChecked;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Another nested binding, created by LayoutUserImageSmallBinding.bind from the view under
   * R.id.rater_user_image_layout, so the views inside that layout are reached through this object.
   */
  @NonNull
  public final LayoutUserImageSmallBinding raterUserImageLayout;

  @NonNull
  public final MaterialTextView raterUserName;

  /**
   * A standard RatingBar, so rating values and step settings come from the platform widget API.
   */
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

  /**
   * RoundedImageView is a project class; bind casts the view under R.id.riv_profile_image to it,
   * so the layout must declare that class or a subclass.
   */
  @NonNull
  public final RoundedImageView rivProfileImage;

  @NonNull
  public final RelativeLayout rlProfileImage;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAboutMeTitle;

  @NonNull
  public final TextView tvAboutMeValue;

  @NonNull
  public final TextView tvAccountDataTitle;

  @NonNull
  public final TextView tvCarColor;

  @NonNull
  public final TextView tvCarColorValue;

  @NonNull
  public final TextView tvCarContaminationLevel;

  @NonNull
  public final TextView tvCarContaminationLevelValue;

  @NonNull
  public final TextView tvCarDataTitle;

  @NonNull
  public final TextView tvCarModel;

  @NonNull
  public final TextView tvCarModelValue;

  @NonNull
  public final TextView tvCarPlate;

  @NonNull
  public final TextView tvCarPlateValue;

  @NonNull
  public final TextView tvCo2Amount;

  @NonNull
  public final TextView tvCo2AmountTitle;

  @NonNull
  public final TextView tvCompanyDataTitle;

  @NonNull
  public final TextView tvCompanyDataVerify;

  @NonNull
  public final TextView tvCompanyEmailOrCode;

  @NonNull
  public final TextView tvCompanyEmailOrCodeValue;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyNameValue;

  @NonNull
  public final TextView tvCompanyStatus;

  @NonNull
  public final TextView tvCompanyStatusValue;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvDeleteCarData;

  @NonNull
  public final TextView tvDniIdentifier;

  @NonNull
  public final TextView tvDniIdentifierValue;

  @NonNull
  public final TextView tvDniStatus;

  @NonNull
  public final TextView tvDniStatusValue;

  @NonNull
  public final TextView tvDniTitle;

  @NonNull
  public final TextView tvDniType;

  @NonNull
  public final TextView tvDniTypeValue;

  @NonNull
  public final TextView tvDniVerify;

  @NonNull
  public final TextView tvEmailStatus;

  @NonNull
  public final TextView tvEmailStatusValue;

  @NonNull
  public final TextView tvInvitationsCounter;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumTrips;

  @NonNull
  public final TextView tvNumTripsTitle;

  @NonNull
  public final TextView tvPhoneStatus;

  @NonNull
  public final TextView tvPhoneStatusValue;

  @NonNull
  public final TextView tvProfileBirthday;

  @NonNull
  public final TextView tvProfileBirthdayValue;

  @NonNull
  public final TextView tvProfileCompletion;

  @NonNull
  public final TextView tvProfileCountry;

  @NonNull
  public final TextView tvProfileCountryValue;

  @NonNull
  public final TextView tvProfileNacionality;

  @NonNull
  public final TextView tvProfileNacionalityValue;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProfileNameValue;

  @NonNull
  public final TextView tvProfileSurname;

  @NonNull
  public final TextView tvProfileSurnameValue;

  @NonNull
  public final TextView tvRatingsTitle;

  @NonNull
  public final TextView tvTvInvitationsCounterTitle;

  /**
   * The separator entries are plain View references, so only base View methods such as visibility
   * and layout parameters are available without a further cast.
   */
  @NonNull
  public final View vAboutMeHeaderSeparator;

  @NonNull
  public final View vAccountDataHeaderSeparator;

  @NonNull
  public final View vCarDataHeaderSeparator;

  @NonNull
  public final View vCarFooterSeparator;

  @NonNull
  public final View vCompanyDataFooterSeparator;

  @NonNull
  public final View vCompanyDataHeaderSeparator;

  @NonNull
  public final View vDniFooterSeparator;

  @NonNull
  public final View vDniHeaderSeparator;

  @NonNull
  public final View vProfileHeaderSeparator;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Private so that instances come only from bind, which guarantees each argument is non-null; the
   * parameter order must match the argument order of the single call in bind, and since many
   * neighbours share the type TextView, a swapped pair would still compile and silently bind
   * fields to the wrong views.
   */
  private FragmentPrivateProfileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnViewMyPublicProfile, @NonNull CircularProgressView cpvProgress,
      @NonNull MaterialCardView idContainer, @NonNull ToolbarBinding includedToolbar,
      @NonNull ImageView ivAboutMe, @NonNull ImageView ivAccountData, @NonNull ImageView ivCarData,
      @NonNull ImageView ivCompany, @NonNull ImageView ivDni, @NonNull ImageButton ivEditAboutMe,
      @NonNull ImageButton ivEditAccountData, @NonNull ImageButton ivEditCarData,
      @NonNull ImageButton ivEditProfile, @NonNull ImageView ivEmailChecked,
      @NonNull ImageView ivPhoneChecked, @NonNull ImageView ivProfile,
      @NonNull LinearLayout linearLayout4, @NonNull LayoutUserImageSmallBinding raterUserImageLayout,
      @NonNull MaterialTextView raterUserName, @NonNull RatingBar ratingBar,
      @NonNull View ratingBottomSeparator, @NonNull MaterialTextView ratingMessage,
      @NonNull LinearLayout ratingProfileLayout, @NonNull View ratingTopSeparator,
      @NonNull MaterialCardView ratingsContainer, @NonNull TextView ratingsSeeMore,
      @NonNull RoundedImageView rivProfileImage, @NonNull RelativeLayout rlProfileImage,
      @NonNull TextView textView4, @NonNull TextView tvAboutMeTitle,
      @NonNull TextView tvAboutMeValue, @NonNull TextView tvAccountDataTitle,
      @NonNull TextView tvCarColor, @NonNull TextView tvCarColorValue,
      @NonNull TextView tvCarContaminationLevel, @NonNull TextView tvCarContaminationLevelValue,
      @NonNull TextView tvCarDataTitle, @NonNull TextView tvCarModel,
      @NonNull TextView tvCarModelValue, @NonNull TextView tvCarPlate,
      @NonNull TextView tvCarPlateValue, @NonNull TextView tvCo2Amount,
      @NonNull TextView tvCo2AmountTitle, @NonNull TextView tvCompanyDataTitle,
      @NonNull TextView tvCompanyDataVerify, @NonNull TextView tvCompanyEmailOrCode,
      @NonNull TextView tvCompanyEmailOrCodeValue, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCompanyNameValue, @NonNull TextView tvCompanyStatus,
      @NonNull TextView tvCompanyStatusValue, @NonNull TextView tvDeleteAccount,
      @NonNull TextView tvDeleteCarData, @NonNull TextView tvDniIdentifier,
      @NonNull TextView tvDniIdentifierValue, @NonNull TextView tvDniStatus,
      @NonNull TextView tvDniStatusValue, @NonNull TextView tvDniTitle,
      @NonNull TextView tvDniType, @NonNull TextView tvDniTypeValue,
      @NonNull TextView tvDniVerify, @NonNull TextView tvEmailStatus,
      @NonNull TextView tvEmailStatusValue, @NonNull TextView tvInvitationsCounter,
      @NonNull TextView tvName, @NonNull TextView tvNumTrips, @NonNull TextView tvNumTripsTitle,
      @NonNull TextView tvPhoneStatus, @NonNull TextView tvPhoneStatusValue,
      @NonNull TextView tvProfileBirthday, @NonNull TextView tvProfileBirthdayValue,
      @NonNull TextView tvProfileCompletion, @NonNull TextView tvProfileCountry,
      @NonNull TextView tvProfileCountryValue, @NonNull TextView tvProfileNacionality,
      @NonNull TextView tvProfileNacionalityValue, @NonNull TextView tvProfileName,
      @NonNull TextView tvProfileNameValue, @NonNull TextView tvProfileSurname,
      @NonNull TextView tvProfileSurnameValue, @NonNull TextView tvRatingsTitle,
      @NonNull TextView tvTvInvitationsCounterTitle, @NonNull View vAboutMeHeaderSeparator,
      @NonNull View vAccountDataHeaderSeparator, @NonNull View vCarDataHeaderSeparator,
      @NonNull View vCarFooterSeparator, @NonNull View vCompanyDataFooterSeparator,
      @NonNull View vCompanyDataHeaderSeparator, @NonNull View vDniFooterSeparator,
      @NonNull View vDniHeaderSeparator, @NonNull View vProfileHeaderSeparator,
      @NonNull View view5, @NonNull View view6) {
    // Plain one-to-one field assignments with no checks or copies; every argument has already been
    // validated as non-null by bind before this constructor runs.
    this.rootView = rootView;
    this.btnViewMyPublicProfile = btnViewMyPublicProfile;
    this.cpvProgress = cpvProgress;
    this.idContainer = idContainer;
    this.includedToolbar = includedToolbar;
    this.ivAboutMe = ivAboutMe;
    this.ivAccountData = ivAccountData;
    this.ivCarData = ivCarData;
    this.ivCompany = ivCompany;
    this.ivDni = ivDni;
    this.ivEditAboutMe = ivEditAboutMe;
    this.ivEditAccountData = ivEditAccountData;
    this.ivEditCarData = ivEditCarData;
    this.ivEditProfile = ivEditProfile;
    this.ivEmailChecked = ivEmailChecked;
    this.ivPhoneChecked = ivPhoneChecked;
    this.ivProfile = ivProfile;
    this.linearLayout4 = linearLayout4;
    this.raterUserImageLayout = raterUserImageLayout;
    this.raterUserName = raterUserName;
    this.ratingBar = ratingBar;
    this.ratingBottomSeparator = ratingBottomSeparator;
    this.ratingMessage = ratingMessage;
    this.ratingProfileLayout = ratingProfileLayout;
    this.ratingTopSeparator = ratingTopSeparator;
    this.ratingsContainer = ratingsContainer;
    this.ratingsSeeMore = ratingsSeeMore;
    this.rivProfileImage = rivProfileImage;
    this.rlProfileImage = rlProfileImage;
    this.textView4 = textView4;
    this.tvAboutMeTitle = tvAboutMeTitle;
    this.tvAboutMeValue = tvAboutMeValue;
    this.tvAccountDataTitle = tvAccountDataTitle;
    this.tvCarColor = tvCarColor;
    this.tvCarColorValue = tvCarColorValue;
    this.tvCarContaminationLevel = tvCarContaminationLevel;
    this.tvCarContaminationLevelValue = tvCarContaminationLevelValue;
    this.tvCarDataTitle = tvCarDataTitle;
    this.tvCarModel = tvCarModel;
    this.tvCarModelValue = tvCarModelValue;
    this.tvCarPlate = tvCarPlate;
    this.tvCarPlateValue = tvCarPlateValue;
    this.tvCo2Amount = tvCo2Amount;
    this.tvCo2AmountTitle = tvCo2AmountTitle;
    this.tvCompanyDataTitle = tvCompanyDataTitle;
    this.tvCompanyDataVerify = tvCompanyDataVerify;
    this.tvCompanyEmailOrCode = tvCompanyEmailOrCode;
    this.tvCompanyEmailOrCodeValue = tvCompanyEmailOrCodeValue;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyNameValue = tvCompanyNameValue;
    this.tvCompanyStatus = tvCompanyStatus;
    this.tvCompanyStatusValue = tvCompanyStatusValue;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvDeleteCarData = tvDeleteCarData;
    this.tvDniIdentifier = tvDniIdentifier;
    this.tvDniIdentifierValue = tvDniIdentifierValue;
    this.tvDniStatus = tvDniStatus;
    this.tvDniStatusValue = tvDniStatusValue;
    this.tvDniTitle = tvDniTitle;
    this.tvDniType = tvDniType;
    this.tvDniTypeValue = tvDniTypeValue;
    this.tvDniVerify = tvDniVerify;
    this.tvEmailStatus = tvEmailStatus;
    this.tvEmailStatusValue = tvEmailStatusValue;
    this.tvInvitationsCounter = tvInvitationsCounter;
    this.tvName = tvName;
    this.tvNumTrips = tvNumTrips;
    this.tvNumTripsTitle = tvNumTripsTitle;
    this.tvPhoneStatus = tvPhoneStatus;
    this.tvPhoneStatusValue = tvPhoneStatusValue;
    this.tvProfileBirthday = tvProfileBirthday;
    this.tvProfileBirthdayValue = tvProfileBirthdayValue;
    this.tvProfileCompletion = tvProfileCompletion;
    this.tvProfileCountry = tvProfileCountry;
    this.tvProfileCountryValue = tvProfileCountryValue;
    this.tvProfileNacionality = tvProfileNacionality;
    this.tvProfileNacionalityValue = tvProfileNacionalityValue;
    this.tvProfileName = tvProfileName;
    this.tvProfileNameValue = tvProfileNameValue;
    this.tvProfileSurname = tvProfileSurname;
    this.tvProfileSurnameValue = tvProfileSurnameValue;
    this.tvRatingsTitle = tvRatingsTitle;
    this.tvTvInvitationsCounterTitle = tvTvInvitationsCounterTitle;
    this.vAboutMeHeaderSeparator = vAboutMeHeaderSeparator;
    this.vAccountDataHeaderSeparator = vAccountDataHeaderSeparator;
    this.vCarDataHeaderSeparator = vCarDataHeaderSeparator;
    this.vCarFooterSeparator = vCarFooterSeparator;
    this.vCompanyDataFooterSeparator = vCompanyDataFooterSeparator;
    this.vCompanyDataHeaderSeparator = vCompanyDataHeaderSeparator;
    this.vDniFooterSeparator = vDniFooterSeparator;
    this.vDniHeaderSeparator = vDniHeaderSeparator;
    this.vProfileHeaderSeparator = vProfileHeaderSeparator;
    this.view5 = view5;
    this.view6 = view6;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, narrowed to LinearLayout so callers can
   * use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attachment; with a null parent,
   * LayoutInflater has no container to build layout parameters for the root, so the root's own
   * layout_ attributes are not applied until the caller adds it to a container.
   */
  @NonNull
  public static FragmentPrivateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so both entry points share the same
    // inflate-then-bind path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds the new root to parent, then binds it; the returned
   * object's getRoot is the freshly inflated view, not parent.
   */
  @NonNull
  public static FragmentPrivateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when the caller asked for it, so the inflater returns
    // the new root itself rather than the parent; parent is still passed so the root receives
    // layout parameters suited to that container.
    View root = inflater.inflate(R.layout.fragment_private_profile, parent, false);
    // Attachment is done by hand after inflation so that bind below always receives the layout's
    // own root; attachToParent true therefore requires a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required id is missing, bind throws after the root has already been added to parent
    // when attachToParent was true, so the caller sees the exception with the view already
    // attached.
    return bind(root);
  }

  /**
   * Looks up every required id under rootView in a fixed order and returns a new binding only if
   * all are present; on the first missing id it throws NullPointerException naming that id, and
   * any view of the wrong class under an id ends in ClassCastException instead.
   */
  @NonNull
  public static FragmentPrivateProfileBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so when a lookup fails and control leaves the
    // labelled block, the code after it knows which id to name in the error message.
    int id;
    // Labelled block used as a single exit for failures: each null check breaks out of it,
    // skipping the return at its end and falling through to the error path below, which avoids
    // repeating the throw for each id.
    missingId: {
      id = R.id.btn_view_my_public_profile;
      // ViewBindings.findChildViewById returns null when no view with this id is found under
      // rootView; its generic result is cast to the local variable's declared type, so a view of
      // another class under the same id would throw ClassCastException here rather than returning
      // null.
      MaterialButton btnViewMyPublicProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMyPublicProfile == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first failure, so only one missing id is
      // reported per call; for example, if both R.id.tv_name and R.id.view6 were absent, the
      // message would name the tv_name id, because it is checked earlier.
      id = R.id.cpv_progress;
      CircularProgressView cpvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpvProgress == null) {
        break missingId;
      }

      id = R.id.id_container;
      MaterialCardView idContainer = ViewBindings.findChildViewById(rootView, id);
      if (idContainer == null) {
        break missingId;
      }

      // Fetched as a plain View because its children are resolved by another binding class, not by
      // this method.
      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind resolves the toolbar's own children and may itself throw for ids
      // missing inside that subtree; such a failure comes from that class and is not caught here,
      // so it escapes bind directly.
      ToolbarBinding binding_includedToolbar = ToolbarBinding.bind(includedToolbar);

      id = R.id.iv_about_me;
      ImageView ivAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutMe == null) {
        break missingId;
      }

      id = R.id.iv_account_data;
      ImageView ivAccountData = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountData == null) {
        break missingId;
      }

      id = R.id.iv_car_data;
      ImageView ivCarData = ViewBindings.findChildViewById(rootView, id);
      if (ivCarData == null) {
        break missingId;
      }

      id = R.id.iv_company;
      ImageView ivCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_dni;
      ImageView ivDni = ViewBindings.findChildViewById(rootView, id);
      if (ivDni == null) {
        break missingId;
      }

      id = R.id.iv_edit_about_me;
      ImageButton ivEditAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAboutMe == null) {
        break missingId;
      }

      id = R.id.iv_edit_account_data;
      ImageButton ivEditAccountData = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAccountData == null) {
        break missingId;
      }

      id = R.id.iv_edit_car_data;
      ImageButton ivEditCarData = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCarData == null) {
        break missingId;
      }

      id = R.id.iv_edit_profile;
      ImageButton ivEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProfile == null) {
        break missingId;
      }

      id = R.id.iv_email_checked;
      ImageView ivEmailChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailChecked == null) {
        break missingId;
      }

      id = R.id.iv_phone_checked;
      ImageView ivPhoneChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneChecked == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // Each remaining entry repeats the same three steps: record the id, look it up, break out on
      // null; adding a new view means adding such a block here, a field, a constructor parameter
      // and an argument in the final call, all in matching order.
      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.rater_user_image_layout;
      View raterUserImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (raterUserImageLayout == null) {
        break missingId;
      }
      // Same nested pattern as the toolbar: the outer view must exist under rootView, and then
      // LayoutUserImageSmallBinding.bind applies its own rules to the views inside it.
      LayoutUserImageSmallBinding binding_raterUserImageLayout = LayoutUserImageSmallBinding.bind(raterUserImageLayout);

      id = R.id.rater_user_name;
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

      id = R.id.riv_profile_image;
      RoundedImageView rivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (rivProfileImage == null) {
        break missingId;
      }

      id = R.id.rl_profile_image;
      RelativeLayout rlProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileImage == null) {
        break missingId;
      }

      // Odd names such as textView4, view5 and view6 follow the ids as declared in the layout;
      // renaming an id in the layout changes the R.id constant used in these lookups.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_about_me_title;
      TextView tvAboutMeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMeTitle == null) {
        break missingId;
      }

      id = R.id.tv_about_me_value;
      TextView tvAboutMeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMeValue == null) {
        break missingId;
      }

      id = R.id.tv_account_data_title;
      TextView tvAccountDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_color;
      TextView tvCarColor = ViewBindings.findChildViewById(rootView, id);
      if (tvCarColor == null) {
        break missingId;
      }

      id = R.id.tv_car_color_value;
      TextView tvCarColorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCarColorValue == null) {
        break missingId;
      }

      id = R.id.tv_car_contamination_level;
      TextView tvCarContaminationLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarContaminationLevel == null) {
        break missingId;
      }

      id = R.id.tv_car_contamination_level_value;
      TextView tvCarContaminationLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCarContaminationLevelValue == null) {
        break missingId;
      }

      id = R.id.tv_car_data_title;
      TextView tvCarDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_model;
      TextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModel == null) {
        break missingId;
      }

      id = R.id.tv_car_model_value;
      TextView tvCarModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModelValue == null) {
        break missingId;
      }

      id = R.id.tv_car_plate;
      TextView tvCarPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarPlate == null) {
        break missingId;
      }

      id = R.id.tv_car_plate_value;
      TextView tvCarPlateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCarPlateValue == null) {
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

      id = R.id.tv_company_data_title;
      TextView tvCompanyDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_data_verify;
      TextView tvCompanyDataVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyDataVerify == null) {
        break missingId;
      }

      id = R.id.tv_company_email_or_code;
      TextView tvCompanyEmailOrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyEmailOrCode == null) {
        break missingId;
      }

      id = R.id.tv_company_email_or_code_value;
      TextView tvCompanyEmailOrCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyEmailOrCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_name_value;
      TextView tvCompanyNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyNameValue == null) {
        break missingId;
      }

      id = R.id.tv_company_status;
      TextView tvCompanyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyStatus == null) {
        break missingId;
      }

      id = R.id.tv_company_status_value;
      TextView tvCompanyStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_delete_car_data;
      TextView tvDeleteCarData = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCarData == null) {
        break missingId;
      }

      id = R.id.tv_dni_identifier;
      TextView tvDniIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (tvDniIdentifier == null) {
        break missingId;
      }

      id = R.id.tv_dni_identifier_value;
      TextView tvDniIdentifierValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDniIdentifierValue == null) {
        break missingId;
      }

      id = R.id.tv_dni_status;
      TextView tvDniStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDniStatus == null) {
        break missingId;
      }

      id = R.id.tv_dni_status_value;
      TextView tvDniStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDniStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_dni_title;
      TextView tvDniTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDniTitle == null) {
        break missingId;
      }

      id = R.id.tv_dni_type;
      TextView tvDniType = ViewBindings.findChildViewById(rootView, id);
      if (tvDniType == null) {
        break missingId;
      }

      id = R.id.tv_dni_type_value;
      TextView tvDniTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDniTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_dni_verify;
      TextView tvDniVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvDniVerify == null) {
        break missingId;
      }

      id = R.id.tv_email_status;
      TextView tvEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailStatus == null) {
        break missingId;
      }

      id = R.id.tv_email_status_value;
      TextView tvEmailStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_invitations_counter;
      TextView tvInvitationsCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationsCounter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num_trips;
      TextView tvNumTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTrips == null) {
        break missingId;
      }

      id = R.id.tv_num_trips_title;
      TextView tvNumTripsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTripsTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_status;
      TextView tvPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStatus == null) {
        break missingId;
      }

      id = R.id.tv_phone_status_value;
      TextView tvPhoneStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_profile_birthday;
      TextView tvProfileBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileBirthday == null) {
        break missingId;
      }

      id = R.id.tv_profile_birthday_value;
      TextView tvProfileBirthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileBirthdayValue == null) {
        break missingId;
      }

      id = R.id.tv_profile_completion;
      TextView tvProfileCompletion = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCompletion == null) {
        break missingId;
      }

      id = R.id.tv_profile_country;
      TextView tvProfileCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCountry == null) {
        break missingId;
      }

      id = R.id.tv_profile_country_value;
      TextView tvProfileCountryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCountryValue == null) {
        break missingId;
      }

      id = R.id.tv_profile_nacionality;
      TextView tvProfileNacionality = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNacionality == null) {
        break missingId;
      }

      id = R.id.tv_profile_nacionality_value;
      TextView tvProfileNacionalityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNacionalityValue == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_profile_name_value;
      TextView tvProfileNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNameValue == null) {
        break missingId;
      }

      id = R.id.tv_profile_surname;
      TextView tvProfileSurname = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSurname == null) {
        break missingId;
      }

      id = R.id.tv_profile_surname_value;
      TextView tvProfileSurnameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSurnameValue == null) {
        break missingId;
      }

      id = R.id.tv_ratings_title;
      TextView tvRatingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_tv_invitations_counter_title;
      TextView tvTvInvitationsCounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTvInvitationsCounterTitle == null) {
        break missingId;
      }

      id = R.id.v_about_me_header_separator;
      View vAboutMeHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vAboutMeHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.v_account_data_header_separator;
      View vAccountDataHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vAccountDataHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.v_car_data_header_separator;
      View vCarDataHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vCarDataHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.v_car_footer_separator;
      View vCarFooterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vCarFooterSeparator == null) {
        break missingId;
      }

      id = R.id.v_company_data_footer_separator;
      View vCompanyDataFooterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vCompanyDataFooterSeparator == null) {
        break missingId;
      }

      id = R.id.v_company_data_header_separator;
      View vCompanyDataHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vCompanyDataHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.v_dni_footer_separator;
      View vDniFooterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vDniFooterSeparator == null) {
        break missingId;
      }

      id = R.id.v_dni_header_separator;
      View vDniHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vDniHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.v_profile_header_separator;
      View vProfileHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vProfileHeaderSeparator == null) {
        break missingId;
      }

      // The last two lookups work like the earlier ones; reaching the return below means every
      // required id, including both nested bindings, resolved to a non-null view of the declared
      // type.
      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Only reachable when no break occurred; rootView is cast to LinearLayout here, so bind also
      // requires the layout's root element to be a LinearLayout, and a different root class throws
      // ClassCastException at this point even though all ids were found.
      return new FragmentPrivateProfileBinding((LinearLayout) rootView, btnViewMyPublicProfile,
          cpvProgress, idContainer, binding_includedToolbar, ivAboutMe, ivAccountData, ivCarData,
          ivCompany, ivDni, ivEditAboutMe, ivEditAccountData, ivEditCarData, ivEditProfile,
          ivEmailChecked, ivPhoneChecked, ivProfile, linearLayout4, binding_raterUserImageLayout,
          raterUserName, ratingBar, ratingBottomSeparator, ratingMessage, ratingProfileLayout,
          ratingTopSeparator, ratingsContainer, ratingsSeeMore, rivProfileImage, rlProfileImage,
          textView4, tvAboutMeTitle, tvAboutMeValue, tvAccountDataTitle, tvCarColor,
          tvCarColorValue, tvCarContaminationLevel, tvCarContaminationLevelValue, tvCarDataTitle,
          tvCarModel, tvCarModelValue, tvCarPlate, tvCarPlateValue, tvCo2Amount, tvCo2AmountTitle,
          tvCompanyDataTitle, tvCompanyDataVerify, tvCompanyEmailOrCode, tvCompanyEmailOrCodeValue,
          tvCompanyName, tvCompanyNameValue, tvCompanyStatus, tvCompanyStatusValue, tvDeleteAccount,
          tvDeleteCarData, tvDniIdentifier, tvDniIdentifierValue, tvDniStatus, tvDniStatusValue,
          tvDniTitle, tvDniType, tvDniTypeValue, tvDniVerify, tvEmailStatus, tvEmailStatusValue,
          tvInvitationsCounter, tvName, tvNumTrips, tvNumTripsTitle, tvPhoneStatus,
          tvPhoneStatusValue, tvProfileBirthday, tvProfileBirthdayValue, tvProfileCompletion,
          tvProfileCountry, tvProfileCountryValue, tvProfileNacionality, tvProfileNacionalityValue,
          tvProfileName, tvProfileNameValue, tvProfileSurname, tvProfileSurnameValue,
          tvRatingsTitle, tvTvInvitationsCounterTitle, vAboutMeHeaderSeparator,
          vAccountDataHeaderSeparator, vCarDataHeaderSeparator, vCarFooterSeparator,
          vCompanyDataFooterSeparator, vCompanyDataHeaderSeparator, vDniFooterSeparator,
          vDniHeaderSeparator, vProfileHeaderSeparator, view5, view6);
    }
    // Reached only through a break, with id holding the lookup that returned null; getResourceName
    // turns the integer id into its full resource name so the message is readable, rather than
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required id with NullPointerException; callers that can see
    // variant layouts must catch it or make sure every listed id exists under the given root
    // before calling bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
