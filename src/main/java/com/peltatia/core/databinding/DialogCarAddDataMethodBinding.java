/*
 * Gives typed access to the views of dialog_car_add_data_method. inflate() creates the tree,
 * optionally adds it to a parent, and always finishes in bind(). bind() checks all six children in
 * turn and builds the binding only when none is missing. Otherwise it throws with the name of the
 * first absent id, so every public field of a returned binding is set.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

/**
 * Bottom sheet content for the vehicle data dialog: model, plate, colour and sticker fields and the two buttons.
 */
public final class DialogCarAddDataMethodBinding implements ViewBinding {
  /**
   * Private; getRoot() exposes it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNegative;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final EditText etColor;

  @NonNull
  public final EditText etModel;

  @NonNull
  public final EditText etPlate;

  @NonNull
  public final EditText etSticker;

  private DialogCarAddDataMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNegative,
      @NonNull Button btPositive,
      @NonNull EditText etColor,
      @NonNull EditText etModel,
      @NonNull EditText etPlate,
      @NonNull EditText etSticker) {
    this.rootView = rootView;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.etColor = etColor;
    this.etModel = etModel;
    this.etPlate = etPlate;
    this.etSticker = etSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflation with no parent, so the root gets no container layout params.
   */
  @NonNull
  public static DialogCarAddDataMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, not by the inflater. A true attachToParent
   * therefore needs a non-null parent.
   */
  @NonNull
  public static DialogCarAddDataMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for it while leaving the
    // root unattached.
    View root = inflater.inflate(R.layout.dialog_car_add_data_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarAddDataMethodBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which is the one reported when a lookup fails.
    int id;
    // Lookups run in field order: both buttons first, then colour, model, plate and sticker. The
    // first null one ends the block.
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

      id = R.id.et_color;
      EditText etColor = ViewBindings.findChildViewById(rootView, id);
      if (etColor == null) {
        break missingId;
      }

      id = R.id.et_model;
      EditText etModel = ViewBindings.findChildViewById(rootView, id);
      if (etModel == null) {
        break missingId;
      }

      id = R.id.et_plate;
      EditText etPlate = ViewBindings.findChildViewById(rootView, id);
      if (etPlate == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all six views were found.
      id = R.id.et_sticker;
      EditText etSticker = ViewBindings.findChildViewById(rootView, id);
      if (etSticker == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCarAddDataMethodBinding((ConstraintLayout) rootView, btNegative, btPositive, etColor, etModel, etPlate, etSticker);
    }
    // Example: if the layout lacked et_plate, the lookups of both buttons, colour and model
    // succeed, and the message names et_plate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
