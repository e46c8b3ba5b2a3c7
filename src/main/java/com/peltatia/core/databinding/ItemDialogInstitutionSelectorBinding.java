/*
 * Binds an institution selector whose root is a ScrollView. It holds ten RelativeLayout rows, each
 * paired with a TextView, under item_* and text_* ids that share a suffix. inflate builds
 * R.layout.item_dialog_institution_selector and hands the root to bind, which resolves all twenty
 * children in a fixed order. The binding is built only when every one of them is present. The row
 * and label for one entry share a suffix, for example itemOther and textOther. The views are held
 * in final fields, so the tree is searched once per binding.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class ItemDialogInstitutionSelectorBinding implements ViewBinding {
  /**
   * getRoot exposes the ScrollView itself, so callers add or show that and not one of its
   * children.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is one of ten row fields, each with a matching text* label field further down.
   */
  @NonNull
  public final RelativeLayout itemBabel;

  @NonNull
  public final RelativeLayout itemIneco;

  @NonNull
  public final RelativeLayout itemMango;

  @NonNull
  public final RelativeLayout itemMercadona;

  @NonNull
  public final RelativeLayout itemOther;

  @NonNull
  public final RelativeLayout itemRomeu;

  @NonNull
  public final RelativeLayout itemSanlucar;

  @NonNull
  public final RelativeLayout itemTendam;

  @NonNull
  public final RelativeLayout itemUfv;

  @NonNull
  public final RelativeLayout itemVueling;

  /**
   * The labels follow, one per row and in the same order as the item* fields above.
   */
  @NonNull
  public final TextView textBabel;

  @NonNull
  public final TextView textIneco;

  @NonNull
  public final TextView textMango;

  @NonNull
  public final TextView textMercadona;

  @NonNull
  public final TextView textOther;

  @NonNull
  public final TextView textRomeu;

  @NonNull
  public final TextView textSanlucar;

  @NonNull
  public final TextView textTendam;

  @NonNull
  public final TextView textUfv;

  @NonNull
  public final TextView textVueling;

  /**
   * The constructor is private, so instances are made only by bind after all twenty views are
   * found, and no field is left null.
   */
  private ItemDialogInstitutionSelectorBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout itemBabel, @NonNull RelativeLayout itemIneco,
      @NonNull RelativeLayout itemMango, @NonNull RelativeLayout itemMercadona,
      @NonNull RelativeLayout itemOther, @NonNull RelativeLayout itemRomeu,
      @NonNull RelativeLayout itemSanlucar, @NonNull RelativeLayout itemTendam,
      @NonNull RelativeLayout itemUfv, @NonNull RelativeLayout itemVueling,
      @NonNull TextView textBabel, @NonNull TextView textIneco, @NonNull TextView textMango,
      @NonNull TextView textMercadona, @NonNull TextView textOther, @NonNull TextView textRomeu,
      @NonNull TextView textSanlucar, @NonNull TextView textTendam, @NonNull TextView textUfv,
      @NonNull TextView textVueling) {
    this.rootView = rootView;
    this.itemBabel = itemBabel;
    this.itemIneco = itemIneco;
    this.itemMango = itemMango;
    this.itemMercadona = itemMercadona;
    this.itemOther = itemOther;
    this.itemRomeu = itemRomeu;
    this.itemSanlucar = itemSanlucar;
    this.itemTendam = itemTendam;
    this.itemUfv = itemUfv;
    this.itemVueling = itemVueling;
    this.textBabel = textBabel;
    this.textIneco = textIneco;
    this.textMango = textMango;
    this.textMercadona = textMercadona;
    this.textOther = textOther;
    this.textRomeu = textRomeu;
    this.textSanlucar = textSanlucar;
    this.textTendam = textTendam;
    this.textUfv = textUfv;
    this.textVueling = textVueling;
  }

  /**
   * The return type is narrowed from the View declared by ViewBinding to ScrollView, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The root is not attached and has no parent to
   * take layout params from.
   */
  @NonNull
  public static ItemDialogInstitutionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogInstitutionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its LayoutParams be built for the root. The false keeps inflate
    // returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_dialog_institution_selector, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, since the inflate
    // call above does not attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogInstitutionSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Rows are checked before labels, each group in alphabetical suffix order. The first missing
    // id breaks out of the block with id still holding it. For example, if item_other and
    // text_other were both absent, only item_other would be reported.
    missingId: {
      id = R.id.item_babel;
      RelativeLayout itemBabel = ViewBindings.findChildViewById(rootView, id);
      if (itemBabel == null) {
        break missingId;
      }

      id = R.id.item_ineco;
      RelativeLayout itemIneco = ViewBindings.findChildViewById(rootView, id);
      if (itemIneco == null) {
        break missingId;
      }

      id = R.id.item_mango;
      RelativeLayout itemMango = ViewBindings.findChildViewById(rootView, id);
      if (itemMango == null) {
        break missingId;
      }

      id = R.id.item_mercadona;
      RelativeLayout itemMercadona = ViewBindings.findChildViewById(rootView, id);
      if (itemMercadona == null) {
        break missingId;
      }

      // The item_other row is looked up like the rest, so it is just as required; a layout without
      // it fails here.
      id = R.id.item_other;
      RelativeLayout itemOther = ViewBindings.findChildViewById(rootView, id);
      if (itemOther == null) {
        break missingId;
      }

      id = R.id.item_romeu;
      RelativeLayout itemRomeu = ViewBindings.findChildViewById(rootView, id);
      if (itemRomeu == null) {
        break missingId;
      }

      id = R.id.item_sanlucar;
      RelativeLayout itemSanlucar = ViewBindings.findChildViewById(rootView, id);
      if (itemSanlucar == null) {
        break missingId;
      }

      id = R.id.item_tendam;
      RelativeLayout itemTendam = ViewBindings.findChildViewById(rootView, id);
      if (itemTendam == null) {
        break missingId;
      }

      id = R.id.item_ufv;
      RelativeLayout itemUfv = ViewBindings.findChildViewById(rootView, id);
      if (itemUfv == null) {
        break missingId;
      }

      id = R.id.item_vueling;
      RelativeLayout itemVueling = ViewBindings.findChildViewById(rootView, id);
      if (itemVueling == null) {
        break missingId;
      }

      // Labels start here; reaching this point means all ten rows were found.
      id = R.id.text_babel;
      TextView textBabel = ViewBindings.findChildViewById(rootView, id);
      if (textBabel == null) {
        break missingId;
      }

      id = R.id.text_ineco;
      TextView textIneco = ViewBindings.findChildViewById(rootView, id);
      if (textIneco == null) {
        break missingId;
      }

      id = R.id.text_mango;
      TextView textMango = ViewBindings.findChildViewById(rootView, id);
      if (textMango == null) {
        break missingId;
      }

      id = R.id.text_mercadona;
      TextView textMercadona = ViewBindings.findChildViewById(rootView, id);
      if (textMercadona == null) {
        break missingId;
      }

      id = R.id.text_other;
      TextView textOther = ViewBindings.findChildViewById(rootView, id);
      if (textOther == null) {
        break missingId;
      }

      id = R.id.text_romeu;
      TextView textRomeu = ViewBindings.findChildViewById(rootView, id);
      if (textRomeu == null) {
        break missingId;
      }

      id = R.id.text_sanlucar;
      TextView textSanlucar = ViewBindings.findChildViewById(rootView, id);
      if (textSanlucar == null) {
        break missingId;
      }

      id = R.id.text_tendam;
      TextView textTendam = ViewBindings.findChildViewById(rootView, id);
      if (textTendam == null) {
        break missingId;
      }

      id = R.id.text_ufv;
      TextView textUfv = ViewBindings.findChildViewById(rootView, id);
      if (textUfv == null) {
        break missingId;
      }

      id = R.id.text_vueling;
      TextView textVueling = ViewBindings.findChildViewById(rootView, id);
      if (textVueling == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView and throws ClassCastException
      // otherwise. The arguments must follow the constructor's parameter order: rows first, then
      // labels.
      return new ItemDialogInstitutionSelectorBinding((ScrollView) rootView, itemBabel, itemIneco,
          itemMango, itemMercadona, itemOther, itemRomeu, itemSanlucar, itemTendam, itemUfv,
          itemVueling, textBabel, textIneco, textMango, textMercadona, textOther, textRomeu,
          textSanlucar, textTendam, textUfv, textVueling);
    }
    // id here is the first unresolved view. It is turned into a package:id/entry name so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
