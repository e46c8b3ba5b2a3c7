/*
 * Turns the dialog_about_me_add_data_method layout into typed fields. Both inflate() overloads
 * build the view tree and pass its root to bind(), which looks up each required child by id and
 * calls the private constructor only when all of them exist. Callers then wire up the public
 * fields and show getRoot().
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

/**
 * Bottom sheet content for the about-me dialog: the title, the text field and the two buttons.
 */
public final class DialogAboutMeAddDataMethodBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNegative;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final EditText etAboutMe;

  @NonNull
  public final TextView tvTitle;

  private DialogAboutMeAddDataMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNegative,
      @NonNull Button btPositive,
      @NonNull EditText etAboutMe,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.etAboutMe = etAboutMe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params built for a
   * container.
   */
  @NonNull
  public static DialogAboutMeAddDataMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the root afterwards, so the result is the same binding
   * either way. When attachToParent is true, parent must not be null or addView throws.
   */
  @NonNull
  public static DialogAboutMeAddDataMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even without attaching lets the inflater create layout params that suit that
    // parent.
    View root = inflater.inflate(R.layout.dialog_about_me_add_data_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutMeAddDataMethodBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block. The return inside is reached only when
    // every lookup succeeded.
    missingId: {
      id = R.id.bt_negative;
      Button btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = R.id.bt_positive;
      Button btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.et_about_me;
      EditText etAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (etAboutMe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogAboutMeAddDataMethodBinding((ConstraintLayout) rootView, btNegative, btPositive, etAboutMe, tvTitle);
    }
    // Example: if et_about_me is absent, id is R.id.et_about_me here and the exception message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
