/*
 * Binds the fragment_cae layout: a FrameLayout root with nine directly typed views and five
 * included layouts, each wrapped by its own binding's bind. inflate builds the tree and calls
 * bind. bind looks up all fourteen ids in a fixed order, binds each include as soon as its view is
 * found, and only then constructs the object. Every field is final and non-null, so code holding
 * this binding can use any of these views without further lookups or checks.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class FragmentCaeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton activateVoucherButton;

  /**
   * Typed as plain View, so any view class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View activateVoucherButtonBackgroundLayout;

  @NonNull
  public final MaterialTextView bonohoopDefinitionTitle;

  /**
   * Included layouts are held as their own binding objects rather than as bare views.
   */
  @NonNull
  public final CaeBannerLayoutBinding caeBannerLayout;

  @NonNull
  public final CaeFormsLayoutBinding caeFormsLayout;

  @NonNull
  public final CaeFormsSkeletonBinding caeFormsSkeleton;

  @NonNull
  public final ViewSwitcher caeFormsViewSwitcher;

  @NonNull
  public final LinearLayout caeLayoutContainer;

  @NonNull
  public final MaterialTextView earnMoneyText;

  @NonNull
  public final MaterialTextView extraSavingsText;

  @NonNull
  public final MaterialTextView hoopInChargeText;

  @NonNull
  public final LayoutInformativeCardBinding informativeCardLayout;

  @NonNull
  public final MaterialTextView learnMoreText;

  @NonNull
  public final ToolbarAlternativeBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling this.
   */
  private FragmentCaeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton activateVoucherButton,
      @NonNull View activateVoucherButtonBackgroundLayout,
      @NonNull MaterialTextView bonohoopDefinitionTitle, @NonNull CaeBannerLayoutBinding caeBannerLayout,
      @NonNull CaeFormsLayoutBinding caeFormsLayout,
      @NonNull CaeFormsSkeletonBinding caeFormsSkeleton,
      @NonNull ViewSwitcher caeFormsViewSwitcher, @NonNull LinearLayout caeLayoutContainer,
      @NonNull MaterialTextView earnMoneyText, @NonNull MaterialTextView extraSavingsText,
      @NonNull MaterialTextView hoopInChargeText,
      @NonNull LayoutInformativeCardBinding informativeCardLayout,
      @NonNull MaterialTextView learnMoreText, @NonNull ToolbarAlternativeBinding toolbarLayout) {
    this.rootView = rootView;
    this.activateVoucherButton = activateVoucherButton;
    this.activateVoucherButtonBackgroundLayout = activateVoucherButtonBackgroundLayout;
    this.bonohoopDefinitionTitle = bonohoopDefinitionTitle;
    this.caeBannerLayout = caeBannerLayout;
    this.caeFormsLayout = caeFormsLayout;
    this.caeFormsSkeleton = caeFormsSkeleton;
    this.caeFormsViewSwitcher = caeFormsViewSwitcher;
    this.caeLayoutContainer = caeLayoutContainer;
    this.earnMoneyText = earnMoneyText;
    this.extraSavingsText = extraSavingsText;
    this.hoopInChargeText = hoopInChargeText;
    this.informativeCardLayout = informativeCardLayout;
    this.learnMoreText = learnMoreText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cae, parent, false);
    // When attachToParent is true, parent must be non-null. The inflater received false, so it
    // returned the layout root rather than parent, and bind gets that root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step sets id before looking it up, so breaking out leaves id at the view that was not
    // found. The lookup order therefore decides which id is reported when several are missing: for
    // example, activate_voucher_button wins over toolbar_layout.
    missingId: {
      id = R.id.activate_voucher_button;
      // The result is cast to MaterialButton at the assignment. A view of another class with this
      // id throws ClassCastException rather than breaking out.
      MaterialButton activateVoucherButton = ViewBindings.findChildViewById(rootView, id);
      if (activateVoucherButton == null) {
        break missingId;
      }

      id = R.id.activate_voucher_button_background_layout;
      View activateVoucherButtonBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateVoucherButtonBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.bonohoop_definition_title;
      MaterialTextView bonohoopDefinitionTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonohoopDefinitionTitle == null) {
        break missingId;
      }

      id = R.id.cae_banner_layout;
      View caeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (caeBannerLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found. An exception from
      // CaeBannerLayoutBinding.bind therefore ends the method before any later id is checked.
      CaeBannerLayoutBinding binding_caeBannerLayout = CaeBannerLayoutBinding.bind(caeBannerLayout);

      id = R.id.cae_forms_layout;
      View caeFormsLayout = ViewBindings.findChildViewById(rootView, id);
      if (caeFormsLayout == null) {
        break missingId;
      }
      CaeFormsLayoutBinding binding_caeFormsLayout = CaeFormsLayoutBinding.bind(caeFormsLayout);

      id = R.id.cae_forms_skeleton;
      View caeFormsSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (caeFormsSkeleton == null) {
        break missingId;
      }
      CaeFormsSkeletonBinding binding_caeFormsSkeleton = CaeFormsSkeletonBinding.bind(caeFormsSkeleton);

      id = R.id.cae_forms_view_switcher;
      ViewSwitcher caeFormsViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (caeFormsViewSwitcher == null) {
        break missingId;
      }

      id = R.id.cae_layout_container;
      LinearLayout caeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (caeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.earn_money_text;
      MaterialTextView earnMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (earnMoneyText == null) {
        break missingId;
      }

      id = R.id.extra_savings_text;
      MaterialTextView extraSavingsText = ViewBindings.findChildViewById(rootView, id);
      if (extraSavingsText == null) {
        break missingId;
      }

      id = R.id.hoop_in_charge_text;
      MaterialTextView hoopInChargeText = ViewBindings.findChildViewById(rootView, id);
      if (hoopInChargeText == null) {
        break missingId;
      }

      id = R.id.informative_card_layout;
      View informativeCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (informativeCardLayout == null) {
        break missingId;
      }
      // As with the other includes, informative_card_layout is looked up as a plain View, and only
      // its binding is kept; the local View is not stored.
      LayoutInformativeCardBinding binding_informativeCardLayout = LayoutInformativeCardBinding.bind(informativeCardLayout);

      id = R.id.learn_more_text;
      MaterialTextView learnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarAlternativeBinding binding_toolbarLayout = ToolbarAlternativeBinding.bind(toolbarLayout);

      // Reached only when all fourteen lookups succeeded. The root cast throws ClassCastException
      // if rootView is not a FrameLayout.
      return new FragmentCaeBinding((FrameLayout) rootView, activateVoucherButton,
          activateVoucherButtonBackgroundLayout, bonohoopDefinitionTitle, binding_caeBannerLayout,
          binding_caeFormsLayout, binding_caeFormsSkeleton, caeFormsViewSwitcher, caeLayoutContainer,
          earnMoneyText, extraSavingsText, hoopInChargeText, binding_informativeCardLayout,
          learnMoreText, binding_toolbarLayout);
    }
    // getResourceName returns the full resource name in package:type/entry form, so the message
    // identifies exactly which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException reports a layout that lacks a required view. The ids checked before the
    // missing one were found; the later ones were never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
