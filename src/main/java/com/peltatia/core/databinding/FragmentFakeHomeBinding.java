/*
 * Gives typed access to the fake home layout: a scrolling root, a ConstraintLayout, a profile
 * image, three buttons and eight text views. The inflate overloads create the view tree and send
 * it through bind. bind resolves the thirteen children in a fixed order and builds the binding
 * only when every one is found. All fields are final and are filled by one constructor call, so a
 * binding never exists with some views unset. A missing view instead aborts with a
 * NullPointerException that names its resource.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;
import com.peltatia.features.commons.RoundedImageView;

public final class FragmentFakeHomeBinding implements ViewBinding {
  /**
   * The root is typed NestedScrollView. bind casts the supplied root to this type, so a layout
   * with a different root element fails at that cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btLogout;

  /**
   * A container below the scroll root and a separate view from it. It is found by ID like the
   * other children and is not taken from getRoot.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final Button favAddresses;

  /**
   * findChildViewById takes its result type from the assignment. A view with this ID but of
   * another class therefore fails with ClassCastException at the lookup line instead of returning
   * null.
   */
  @NonNull
  public final RoundedImageView rivProfileImage;

  @NonNull
  public final Button routine;

  @NonNull
  public final TextView tvAvatarUrl;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSurname;

  private FragmentFakeHomeBinding(@NonNull NestedScrollView rootView, @NonNull Button btLogout,
      @NonNull ConstraintLayout clParent, @NonNull Button favAddresses,
      @NonNull RoundedImageView rivProfileImage, @NonNull Button routine,
      @NonNull TextView tvAvatarUrl, @NonNull TextView tvBirthday, @NonNull TextView tvEmail,
      @NonNull TextView tvGender, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvSurname) {
    this.rootView = rootView;
    this.btLogout = btLogout;
    this.clParent = clParent;
    this.favAddresses = favAddresses;
    this.rivProfileImage = rivProfileImage;
    this.routine = routine;
    this.tvAvatarUrl = tvAvatarUrl;
    this.tvBirthday = tvBirthday;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSurname = tvSurname;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes the layout params, because attachToRoot is false. The
    // explicit addView below does the attaching and throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_fake_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeHomeBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups stop at the first miss. When several views are absent, only the earliest one in
      // this order is reported.
      id = R.id.bt_logout;
      Button btLogout = ViewBindings.findChildViewById(rootView, id);
      if (btLogout == null) {
        break missingId;
      }

      id = R.id.cl_parent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.fav_addresses;
      Button favAddresses = ViewBindings.findChildViewById(rootView, id);
      if (favAddresses == null) {
        break missingId;
      }

      id = R.id.riv_profile_image;
      RoundedImageView rivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (rivProfileImage == null) {
        break missingId;
      }

      id = R.id.routine;
      Button routine = ViewBindings.findChildViewById(rootView, id);
      if (routine == null) {
        break missingId;
      }

      id = R.id.tv_avatar_url;
      TextView tvAvatarUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarUrl == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_surname;
      TextView tvSurname = ViewBindings.findChildViewById(rootView, id);
      if (tvSurname == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The argument order must follow the
      // constructor, since eight arguments share the TextView type and a swap would still compile.
      return new FragmentFakeHomeBinding((NestedScrollView) rootView, btLogout, clParent,
          favAddresses, rivProfileImage, routine, tvAvatarUrl, tvBirthday, tvEmail, tvGender, tvId,
          tvName, tvPhoneNumber, tvSurname);
    }
    // getResourceName gives the package:type/entry form of id. For example, a missing tv_gender
    // ends the block at the ninth lookup, and the message names that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
