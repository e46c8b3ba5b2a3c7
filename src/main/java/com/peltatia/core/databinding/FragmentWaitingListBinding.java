/*
 * Binds the waiting list screen, whose root is a LinearLayout, to a join button, a postal code
 * input, an image, three title texts and two RecyclerViews. The inflate methods create the view
 * tree and pass it to bind. bind resolves all eight children by ID in a fixed order. It returns a
 * complete binding, or throws a NullPointerException naming the first absent child.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltatia.core.R;

/**
 * A view binding for a fragment.
 */
public final class FragmentWaitingListBinding implements ViewBinding {
  /**
   * The inflated root, cast in bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonJoin;

  @NonNull
  public final EditText editTextPostalCode;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView selectGoalTitle;

  @NonNull
  public final TextView selectRoleTitle;

  /**
   * Both option lists are bound as RecyclerView references only; adapters and layout managers are
   * not set in this class.
   */
  @NonNull
  public final RecyclerView selectionGoalOptions;

  @NonNull
  public final RecyclerView selectionRolOptions;

  @NonNull
  public final TextView waitingListTitle;

  /**
   * Private so that only bind creates instances, after every one of the eight lookups has returned
   * a view.
   */
  private FragmentWaitingListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonJoin, @NonNull EditText editTextPostalCode,
      @NonNull ImageView imageView, @NonNull TextView selectGoalTitle,
      @NonNull TextView selectRoleTitle, @NonNull RecyclerView selectionGoalOptions,
      @NonNull RecyclerView selectionRolOptions, @NonNull TextView waitingListTitle) {
    this.rootView = rootView;
    this.buttonJoin = buttonJoin;
    this.editTextPostalCode = editTextPostalCode;
    this.imageView = imageView;
    this.selectGoalTitle = selectGoalTitle;
    this.selectRoleTitle = selectRoleTitle;
    this.selectionGoalOptions = selectionGoalOptions;
    this.selectionRolOptions = selectionRolOptions;
    this.waitingListTitle = waitingListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without layout parameters from a container.
   */
  @NonNull
  public static FragmentWaitingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied through addView after inflation rather than by the inflater, and it
   * requires a non-null parent.
   */
  @NonNull
  public static FragmentWaitingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_waiting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookup order runs from button_join to waiting_list_title, and the first null stops the
    // block. For example, if editText_postal_code is present but imageView is not, id ends as
    // R.id.imageView and later IDs are never checked.
    missingId: {
      id = R.id.button_join;
      MaterialButton buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = R.id.editText_postal_code;
      EditText editTextPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPostalCode == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.select_goal_title;
      TextView selectGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectGoalTitle == null) {
        break missingId;
      }

      id = R.id.select_role_title;
      TextView selectRoleTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectRoleTitle == null) {
        break missingId;
      }

      id = R.id.selection_goal_options;
      RecyclerView selectionGoalOptions = ViewBindings.findChildViewById(rootView, id);
      if (selectionGoalOptions == null) {
        break missingId;
      }

      id = R.id.selection_rol_options;
      RecyclerView selectionRolOptions = ViewBindings.findChildViewById(rootView, id);
      if (selectionRolOptions == null) {
        break missingId;
      }

      id = R.id.waiting_list_title;
      TextView waitingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (waitingListTitle == null) {
        break missingId;
      }

      // All eight views have been found; the root must be a LinearLayout for this cast to succeed.
      return new FragmentWaitingListBinding((LinearLayout) rootView, buttonJoin,
          editTextPostalCode, imageView, selectGoalTitle, selectRoleTitle, selectionGoalOptions,
          selectionRolOptions, waitingListTitle);
    }
    // Converts the ID left by the breaking step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
