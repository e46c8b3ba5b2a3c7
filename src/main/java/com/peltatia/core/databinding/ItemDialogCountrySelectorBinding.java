/*
 * Binds a country selector layout holding three parallel entries, es, mx and pt. Each entry is a
 * RelativeLayout selector with its own ImageView and TextView. inflate builds the tree from
 * R.layout.item_dialog_country_selector and passes its root to bind, which fetches all nine
 * children by id and stores them with the root. Callers reach each entry through the public final
 * fields, and nothing is looked up again after construction.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class ItemDialogCountrySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEs;

  @NonNull
  public final ImageView imageMx;

  @NonNull
  public final ImageView imagePt;

  @NonNull
  public final RelativeLayout selectorEs;

  @NonNull
  public final RelativeLayout selectorMx;

  @NonNull
  public final RelativeLayout selectorPt;

  @NonNull
  public final TextView textEs;

  @NonNull
  public final TextView textMx;

  @NonNull
  public final TextView textPt;

  private ItemDialogCountrySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageEs, @NonNull ImageView imageMx, @NonNull ImageView imagePt,
      @NonNull RelativeLayout selectorEs, @NonNull RelativeLayout selectorMx,
      @NonNull RelativeLayout selectorPt, @NonNull TextView textEs, @NonNull TextView textMx,
      @NonNull TextView textPt) {
    this.rootView = rootView;
    this.imageEs = imageEs;
    this.imageMx = imageMx;
    this.imagePt = imagePt;
    this.selectorEs = selectorEs;
    this.selectorMx = selectorMx;
    this.selectorPt = selectorPt;
    this.textEs = textEs;
    this.textMx = textMx;
    this.textPt = textPt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it.
   */
  @NonNull
  public static ItemDialogCountrySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCountrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This stays false even when attaching. Passing true would make inflate return parent rather
    // than this layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_dialog_country_selector, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCountrySelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run images first, then selectors, then texts. The first id that is not found ends
    // the block, so only that one is reported even if later ones are also absent.
    missingId: {
      id = R.id.image_es;
      ImageView imageEs = ViewBindings.findChildViewById(rootView, id);
      if (imageEs == null) {
        break missingId;
      }

      id = R.id.image_mx;
      ImageView imageMx = ViewBindings.findChildViewById(rootView, id);
      if (imageMx == null) {
        break missingId;
      }

      id = R.id.image_pt;
      ImageView imagePt = ViewBindings.findChildViewById(rootView, id);
      if (imagePt == null) {
        break missingId;
      }

      id = R.id.selector_es;
      RelativeLayout selectorEs = ViewBindings.findChildViewById(rootView, id);
      if (selectorEs == null) {
        break missingId;
      }

      id = R.id.selector_mx;
      RelativeLayout selectorMx = ViewBindings.findChildViewById(rootView, id);
      if (selectorMx == null) {
        break missingId;
      }

      id = R.id.selector_pt;
      RelativeLayout selectorPt = ViewBindings.findChildViewById(rootView, id);
      if (selectorPt == null) {
        break missingId;
      }

      id = R.id.text_es;
      TextView textEs = ViewBindings.findChildViewById(rootView, id);
      if (textEs == null) {
        break missingId;
      }

      id = R.id.text_mx;
      TextView textMx = ViewBindings.findChildViewById(rootView, id);
      if (textMx == null) {
        break missingId;
      }

      id = R.id.text_pt;
      TextView textPt = ViewBindings.findChildViewById(rootView, id);
      if (textPt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemDialogCountrySelectorBinding((LinearLayout) rootView, imageEs, imageMx,
          imagePt, selectorEs, selectorMx, selectorPt, textEs, textMx, textPt);
    }
    // This is reached only through a break, so id names the view that failed. getResourceName
    // turns it into a package:id/entry name for the message, for example ending in id/text_pt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
