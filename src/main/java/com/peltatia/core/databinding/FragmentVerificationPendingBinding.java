/*
 * Binds the verification pending screen, whose root is a ConstraintLayout, to typed references for
 * a button, an image and two text views. The inflate methods create the view tree and hand it to
 * bind. bind resolves the four children by ID and either returns a complete binding or throws
 * naming the first child it could not find.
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

import com.peltatia.core.R;

/**
 * A view binding for a fragment.
 */
public final class FragmentVerificationPendingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type, so the layout root must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btEnd;

  @NonNull
  public final ImageView ivCameraIcon;

  /**
   * textView14 and textView16 take their names directly from their layout IDs.
   */
  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView16;

  /**
   * Private, so a binding can only come from bind, with all four views present.
   */
  private FragmentVerificationPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btEnd, @NonNull ImageView ivCameraIcon, @NonNull TextView textView14,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.btEnd = btEnd;
    this.ivCameraIcon = ivCameraIcon;
    this.textView14 = textView14;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView rather than by the inflater, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentVerificationPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationPendingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks run in the order bt_end, iv_camera_icon, textView14, textView16. The first null
    // lookup breaks out with its ID, so if both text views are missing only textView14 is
    // reported.
    missingId: {
      id = R.id.bt_end;
      Button btEnd = ViewBindings.findChildViewById(rootView, id);
      if (btEnd == null) {
        break missingId;
      }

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

      return new FragmentVerificationPendingBinding((ConstraintLayout) rootView, btEnd, ivCameraIcon,
          textView14, textView16);
    }
    // Only a break reaches this point; the ID left in id becomes its resource name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
