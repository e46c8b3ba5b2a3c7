/*
 * Binds the vehicle data bottom sheet layout, whose root is a LinearLayout, to thirteen typed
 * child views. These are a title, a description, a switch, two buttons, and four EditText inputs,
 * each paired with a FrameLayout container. The inflate methods build the view tree and pass it to
 * bind. bind resolves every child by ID in a fixed order and fails on the first one it cannot
 * find, so every public field of a built binding refers to a real view.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

/**
 * A view binding for a fragment.
 */
public final class FragmentVehicleDataBottomSheetBinding implements ViewBinding {
  /**
   * Kept privately and exposed through getRoot with its LinearLayout type, so callers can use it
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText colorInput;

  /**
   * Each input has its own container field, and bind requires both; a layout that keeps an
   * EditText but drops its FrameLayout still fails to bind.
   */
  @NonNull
  public final FrameLayout colorInputContainer;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final EditText modelInput;

  @NonNull
  public final FrameLayout modelInputContainer;

  @NonNull
  public final SwitchMaterial noCarSwitch;

  @NonNull
  public final EditText plateInput;

  @NonNull
  public final FrameLayout plateInputContainer;

  @NonNull
  public final MaterialButton returnButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final EditText stickerInput;

  @NonNull
  public final FrameLayout stickerInputContainer;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Private, so the fields can only be filled by bind after all thirteen lookups return non-null
   * views.
   */
  private FragmentVehicleDataBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText colorInput, @NonNull FrameLayout colorInputContainer,
      @NonNull MaterialTextView descriptionText, @NonNull EditText modelInput,
      @NonNull FrameLayout modelInputContainer, @NonNull SwitchMaterial noCarSwitch,
      @NonNull EditText plateInput, @NonNull FrameLayout plateInputContainer,
      @NonNull MaterialButton returnButton, @NonNull MaterialButton saveButton,
      @NonNull EditText stickerInput, @NonNull FrameLayout stickerInputContainer,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.colorInput = colorInput;
    this.colorInputContainer = colorInputContainer;
    this.descriptionText = descriptionText;
    this.modelInput = modelInput;
    this.modelInputContainer = modelInputContainer;
    this.noCarSwitch = noCarSwitch;
    this.plateInput = plateInput;
    this.plateInputContainer = plateInputContainer;
    this.returnButton = returnButton;
    this.saveButton = saveButton;
    this.stickerInput = stickerInput;
    this.stickerInputContainer = stickerInputContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout parameters from any
   * parent.
   */
  @NonNull
  public static FragmentVehicleDataBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added with addView
   * afterwards, and parent must then be non-null.
   */
  @NonNull
  public static FragmentVehicleDataBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vehicle_data_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleDataBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, from color_input to title_text, and stop at the first null. If
    // both model_input and save_button are absent, only model_input is reported, because it is
    // checked first.
    missingId: {
      id = R.id.color_input;
      EditText colorInput = ViewBindings.findChildViewById(rootView, id);
      if (colorInput == null) {
        break missingId;
      }

      id = R.id.color_input_container;
      FrameLayout colorInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorInputContainer == null) {
        break missingId;
      }

      id = R.id.description_text;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.model_input;
      EditText modelInput = ViewBindings.findChildViewById(rootView, id);
      if (modelInput == null) {
        break missingId;
      }

      id = R.id.model_input_container;
      FrameLayout modelInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (modelInputContainer == null) {
        break missingId;
      }

      // The switch is required like the inputs; bind checks only that the view exists, not its
      // checked state.
      id = R.id.no_car_switch;
      SwitchMaterial noCarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noCarSwitch == null) {
        break missingId;
      }

      id = R.id.plate_input;
      EditText plateInput = ViewBindings.findChildViewById(rootView, id);
      if (plateInput == null) {
        break missingId;
      }

      id = R.id.plate_input_container;
      FrameLayout plateInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (plateInputContainer == null) {
        break missingId;
      }

      id = R.id.return_button;
      MaterialButton returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sticker_input;
      EditText stickerInput = ViewBindings.findChildViewById(rootView, id);
      if (stickerInput == null) {
        break missingId;
      }

      id = R.id.sticker_input_container;
      FrameLayout stickerInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerInputContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, even
      // though every child lookup has succeeded.
      return new FragmentVehicleDataBottomSheetBinding((LinearLayout) rootView, colorInput,
          colorInputContainer, descriptionText, modelInput, modelInputContainer, noCarSwitch,
          plateInput, plateInputContainer, returnButton, saveButton, stickerInput,
          stickerInputContainer, titleText);
    }
    // id still holds the ID from the step that broke out of the block, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
