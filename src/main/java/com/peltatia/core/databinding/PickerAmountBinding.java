/*
 * Binds the picker_amount layout to final public fields that callers read after inflate or bind;
 * its LinearLayout root holds two ImageButtons and one TextView. bind looks up bt_minus, bt_plus
 * and tv_quantity in that order and either returns a binding with all three set or throws for the
 * first one that is absent.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class PickerAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btMinus;

  @NonNull
  public final ImageButton btPlus;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Private; only bind calls it, after all three lookups have succeeded.
   */
  private PickerAmountBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btMinus,
      @NonNull ImageButton btPlus, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.btMinus = btMinus;
    this.btPlus = btPlus;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the manual addView below decides attachment; a true flag with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.picker_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerAmountBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // id is set before each lookup so that, after a break, it names the missing view.
    missingId: {
      id = R.id.bt_minus;
      ImageButton btMinus = ViewBindings.findChildViewById(rootView, id);
      if (btMinus == null) {
        break missingId;
      }

      id = R.id.bt_plus;
      ImageButton btPlus = ViewBindings.findChildViewById(rootView, id);
      if (btPlus == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      return new PickerAmountBinding((LinearLayout) rootView, btMinus, btPlus, tvQuantity);
    }
    // A missing tv_quantity, for example, gives a message ending in id/tv_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
