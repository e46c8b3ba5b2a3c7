/*
 * Holds direct references to the views of the fragment_friend_referral layout, so callers reach
 * them without repeated lookups. An instance comes either from inflate, which inflates the layout
 * and passes the result to bind, or from calling bind on an existing view. bind resolves each
 * required id in a fixed order and throws at the first one it cannot find, so a constructed
 * binding never holds a null field.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.peltatia.core.R;

public final class FragmentFriendReferralBinding implements ViewBinding {
  /**
   * Layout root given to bind and returned by getRoot; bind casts it to ConstraintLayout, so a
   * layout whose root is another type fails with ClassCastException instead of producing a
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btKnowMoreAmbassador;

  @NonNull
  public final Button btShareUserCode;

  @NonNull
  public final MaterialCardView cardCode;

  /**
   * Nested binding built by ToolbarBinding.bind from the view found under R.id.includedToolbar;
   * the toolbar's own children are reached through this object, not through fields here.
   */
  @NonNull
  public final ToolbarBinding includedToolbar;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView tvUserCode;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private FragmentFriendReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btKnowMoreAmbassador, @NonNull Button btShareUserCode,
      @NonNull MaterialCardView cardCode, @NonNull ToolbarBinding includedToolbar,
      @NonNull ImageView ivCameraIcon, @NonNull TextView textView14, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull TextView tvUserCode) {
    this.rootView = rootView;
    this.btKnowMoreAmbassador = btKnowMoreAmbassador;
    this.btShareUserCode = btShareUserCode;
    this.cardCode = cardCode;
    this.includedToolbar = includedToolbar;
    this.ivCameraIcon = ivCameraIcon;
    this.textView14 = textView14;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.tvUserCode = tvUserCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while attachToRoot false
    // makes inflate return the layout root itself rather than parent. The root is then attached by
    // hand, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_friend_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendReferralBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, and each break skips the constructor. The error
    // message below therefore names the first absent view in lookup order.
    missingId: {
      id = R.id.bt_know_more_ambassador;
      Button btKnowMoreAmbassador = ViewBindings.findChildViewById(rootView, id);
      if (btKnowMoreAmbassador == null) {
        break missingId;
      }

      id = R.id.bt_share_user_code;
      Button btShareUserCode = ViewBindings.findChildViewById(rootView, id);
      if (btShareUserCode == null) {
        break missingId;
      }

      id = R.id.card_code;
      MaterialCardView cardCode = ViewBindings.findChildViewById(rootView, id);
      if (cardCode == null) {
        break missingId;
      }

      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includedToolbar = ToolbarBinding.bind(includedToolbar);

      id = R.id.iv_camera_icon;
      ImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.tv_user_code;
      TextView tvUserCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCode == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded.
      return new FragmentFriendReferralBinding((ConstraintLayout) rootView, btKnowMoreAmbassador,
          btShareUserCode, cardCode, binding_includedToolbar, ivCameraIcon, textView14, textView16,
          textView17, tvUserCode);
    }
    // For example, if bt_share_user_code is absent, id still equals R.id.bt_share_user_code and
    // the message ends with a name of the form package:id/bt_share_user_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
