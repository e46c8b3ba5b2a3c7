/*
 * Binds the views of the card_create_routine_role layout into one object, so callers reach the
 * arrow icon, role image, role card and role text through fields instead of repeated lookups.
 * Either inflate method ends in bind, and bind is the only caller of the private constructor. bind
 * looks up each required child in a fixed order and either returns a full binding or throws, so
 * every field of a returned binding is set.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.peltatia.core.R;

public final class CardCreateRoutineRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icArrowRight;

  @NonNull
  public final ShapeableImageView ivRole;

  @NonNull
  public final MaterialCardView roleCard;

  @NonNull
  public final TextView tvRole;

  private CardCreateRoutineRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icArrowRight, @NonNull ShapeableImageView ivRole,
      @NonNull MaterialCardView roleCard, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.icArrowRight = icArrowRight;
    this.ivRole = ivRole;
    this.roleCard = roleCard;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCreateRoutineRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCreateRoutineRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the root detached until the explicit addView below.
    View root = inflater.inflate(R.layout.card_create_routine_role, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, because parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCreateRoutineRoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ic_arrow_right;
      ImageView icArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (icArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ShapeableImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.role_card;
      MaterialCardView roleCard = ViewBindings.findChildViewById(rootView, id);
      if (roleCard == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type fails
      // here with a ClassCastException instead of the missing-view error.
      return new CardCreateRoutineRoleBinding((ConstraintLayout) rootView, icArrowRight, ivRole,
          roleCard, tvRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
