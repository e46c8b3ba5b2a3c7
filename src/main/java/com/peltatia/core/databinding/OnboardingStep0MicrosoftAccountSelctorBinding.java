/*
 * Binds an onboarding screen under a ConstraintLayout root: two buttons, a text view, a guideline,
 * and two included layouts exposed as their own binding types. inflate creates the tree from
 * R.layout.onboarding_step_0_microsoft_account_selctor and hands its root to bind. bind finds each
 * id in order. For the two included layouts, it passes the found view to the matching binding
 * class's bind, and the outer binding holds that nested binding rather than a raw view. Any view
 * that cannot be found ends the search and raises a NullPointerException naming its id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

@SuppressWarnings("UnusedDeclaration")
public final class OnboardingStep0MicrosoftAccountSelctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btnInstitution;

  /**
   * The included selector layout is held as its own binding object, so its inner views are reached
   * through this field.
   */
  @NonNull
  public final ItemDialogInstitutionSelectorBinding dialogInstitutionSelector;

  /**
   * The toolbar include is held the same way, as a nested binding.
   */
  @NonNull
  public final ToolbarBinding include2;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final Guideline toolbarGuideline;

  private OnboardingStep0MicrosoftAccountSelctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNext, @NonNull Button btnInstitution,
      @NonNull ItemDialogInstitutionSelectorBinding dialogInstitutionSelector,
      @NonNull ToolbarBinding include2, @NonNull TextView textView14,
      @NonNull Guideline toolbarGuideline) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btnInstitution = btnInstitution;
    this.dialogInstitutionSelector = dialogInstitutionSelector;
    this.include2 = include2;
    this.textView14 = textView14;
    this.toolbarGuideline = toolbarGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStep0MicrosoftAccountSelctorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStep0MicrosoftAccountSelctorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this screen's root, not parent, so bind gets the view it
    // must inspect.
    View root = inflater.inflate(R.layout.onboarding_step_0_microsoft_account_selctor, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStep0MicrosoftAccountSelctorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    // The lookups run in a fixed order, and the first null ends the block with id naming that
    // view.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.btn_institution;
      Button btnInstitution = ViewBindings.findChildViewById(rootView, id);
      if (btnInstitution == null) {
        break missingId;
      }

      id = R.id.dialog_institution_selector;
      View dialogInstitutionSelector = ViewBindings.findChildViewById(rootView, id);
      // The include's root is first checked for presence as a plain View, so a missing include is
      // reported under the outer id dialog_institution_selector.
      if (dialogInstitutionSelector == null) {
        break missingId;
      }
      // Only after the include root is found is it handed to the nested binding's bind, which
      // resolves that layout's own children.
      ItemDialogInstitutionSelectorBinding binding_dialogInstitutionSelector = ItemDialogInstitutionSelectorBinding.bind(dialogInstitutionSelector);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // The toolbar include goes through the same two steps: presence check by id, then the nested
      // binding built from the found view.
      ToolbarBinding binding_include2 = ToolbarBinding.bind(include2);

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.toolbar_guideline;
      // Example: if all earlier views are found but toolbar_guideline is missing, the break leaves
      // id as R.id.toolbar_guideline, while both nested bindings have already been built.
      Guideline toolbarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException; both nested
      // bindings are passed in already built.
      return new OnboardingStep0MicrosoftAccountSelctorBinding((ConstraintLayout) rootView, btNext,
          btnInstitution, binding_dialogInstitutionSelector, binding_include2, textView14,
          toolbarGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name of whichever id was last assigned before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
