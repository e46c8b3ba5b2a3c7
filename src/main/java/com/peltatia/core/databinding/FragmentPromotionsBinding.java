/*
 * Wraps the fragment_promotions layout, whose root is a LinearLayout, and exposes four included
 * layouts and a ViewSwitcher as typed final fields. Both inflate overloads build the tree and then
 * call bind. bind looks up five ids in a fixed order and stops at the first absent one. It wraps
 * each of the four included views in its own nested binding, namely CaeBannerLayoutBinding,
 * PromotionsLayoutBinding, PromotionsSkeletonBinding and ToolbarBinding, so their children are
 * reached through those fields.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentPromotionsBinding implements ViewBinding {
  /**
   * Holds the root, which bind casts to LinearLayout, and getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CaeBannerLayoutBinding caeBannerLayout;

  @NonNull
  public final PromotionsLayoutBinding promotionsLayout;

  @NonNull
  public final PromotionsSkeletonBinding promotionsSkeleton;

  /**
   * An Android ViewSwitcher shows one of its children at a time, and this field is the plain view
   * found under promotions_switcher, not a nested binding.
   */
  @NonNull
  public final ViewSwitcher promotionsSwitcher;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentPromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull CaeBannerLayoutBinding caeBannerLayout,
      @NonNull PromotionsLayoutBinding promotionsLayout,
      @NonNull PromotionsSkeletonBinding promotionsSkeleton,
      @NonNull ViewSwitcher promotionsSwitcher, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.caeBannerLayout = caeBannerLayout;
    this.promotionsLayout = promotionsLayout;
    this.promotionsSkeleton = promotionsSkeleton;
    this.promotionsSwitcher = promotionsSwitcher;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built detached and without a parent, so the caller must add getRoot() to a
    // hierarchy before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The ids are tried in the order cae_banner_layout, promotions_layout, promotions_skeleton,
    // promotions_switcher, toolbar_layout, and the first absent one is the one reported.
    missingId: {
      id = R.id.cae_banner_layout;
      View caeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (caeBannerLayout == null) {
        break missingId;
      }
      // Each included layout is wrapped right after its own lookup, so a nested bind runs before
      // the later ids are checked.
      CaeBannerLayoutBinding binding_caeBannerLayout = CaeBannerLayoutBinding.bind(caeBannerLayout);

      id = R.id.promotions_layout;
      View promotionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionsLayout == null) {
        break missingId;
      }
      PromotionsLayoutBinding binding_promotionsLayout = PromotionsLayoutBinding.bind(promotionsLayout);

      id = R.id.promotions_skeleton;
      View promotionsSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (promotionsSkeleton == null) {
        break missingId;
      }
      PromotionsSkeletonBinding binding_promotionsSkeleton = PromotionsSkeletonBinding.bind(promotionsSkeleton);

      id = R.id.promotions_switcher;
      // The switcher is a plain view with no nested binding, so it only needs the null check.
      ViewSwitcher promotionsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (promotionsSwitcher == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast to LinearLayout happens only after all five lookups and all four wrappings have
      // completed.
      return new FragmentPromotionsBinding((LinearLayout) rootView, binding_caeBannerLayout,
          binding_promotionsLayout, binding_promotionsSkeleton, promotionsSwitcher,
          binding_toolbarLayout);
    }
    // id holds whichever lookup returned null, and its resource name is placed into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
