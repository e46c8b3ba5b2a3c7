/*
 * Wraps an inflated public_profile_vehicle_data layout, exposing its MaterialCardView root and ten
 * views under it, nine TextViews and one plain View, as final fields. Callers get a binding either
 * from an inflate overload, which inflates the resource and calls bind, or from bind directly on a
 * tree they already inflated. bind resolves the ten ids in a fixed order and builds the binding
 * only when none is null. Otherwise it throws a NullPointerException naming the first id that
 * failed.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.peltatia.core.R;

public final class PublicProfileVehicleDataBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvColorValue;

  @NonNull
  public final TextView tvCompanyDataTitle;

  @NonNull
  public final TextView tvMatriculaName;

  @NonNull
  public final TextView tvMatriculaNameValue;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvModelNameValue;

  @NonNull
  public final TextView tvSticker;

  @NonNull
  public final TextView tvStickerValue;

  @NonNull
  public final View vCompanyDataHeaderSeparator;

  /**
   * Stores each argument as given; bind is the only caller and passes only non-null views.
   */
  private PublicProfileVehicleDataBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvColor, @NonNull TextView tvColorValue,
      @NonNull TextView tvCompanyDataTitle, @NonNull TextView tvMatriculaName,
      @NonNull TextView tvMatriculaNameValue, @NonNull TextView tvModelName,
      @NonNull TextView tvModelNameValue, @NonNull TextView tvSticker,
      @NonNull TextView tvStickerValue, @NonNull View vCompanyDataHeaderSeparator) {
    this.rootView = rootView;
    this.tvColor = tvColor;
    this.tvColorValue = tvColorValue;
    this.tvCompanyDataTitle = tvCompanyDataTitle;
    this.tvMatriculaName = tvMatriculaName;
    this.tvMatriculaNameValue = tvMatriculaNameValue;
    this.tvModelName = tvModelName;
    this.tvModelNameValue = tvModelNameValue;
    this.tvSticker = tvSticker;
    this.tvStickerValue = tvStickerValue;
    this.vCompanyDataHeaderSeparator = vCompanyDataHeaderSeparator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicProfileVehicleDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached card with no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicProfileVehicleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive the root's layout params; false keeps it
    // from attaching, which the next lines handle.
    View root = inflater.inflate(R.layout.public_profile_vehicle_data, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    // Running bind on the freshly inflated root means a layout missing one of the ten ids fails
    // right here, before the caller gets anything.
    return bind(root);
  }

  @NonNull
  public static PublicProfileVehicleDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // After a break, control lands below this block with id holding the failed lookup; for
    // instance if tv_model_name is missing, tv_color through tv_matricula_name_value have already
    // resolved and id equals R.id.tv_model_name.
    missingId: {
      id = R.id.tv_color;
      // Assigning to a TextView local casts the result, so a same-id view of another class throws
      // ClassCastException instead of breaking out.
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_color_value;
      TextView tvColorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvColorValue == null) {
        break missingId;
      }

      id = R.id.tv_company_data_title;
      TextView tvCompanyDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_matricula_name;
      TextView tvMatriculaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMatriculaName == null) {
        break missingId;
      }

      id = R.id.tv_matricula_name_value;
      TextView tvMatriculaNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMatriculaNameValue == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tv_model_name_value;
      TextView tvModelNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNameValue == null) {
        break missingId;
      }

      id = R.id.tv_sticker;
      TextView tvSticker = ViewBindings.findChildViewById(rootView, id);
      if (tvSticker == null) {
        break missingId;
      }

      id = R.id.tv_sticker_value;
      TextView tvStickerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStickerValue == null) {
        break missingId;
      }

      id = R.id.v_company_data_header_separator;
      View vCompanyDataHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vCompanyDataHeaderSeparator == null) {
        break missingId;
      }

      // The root cast requires the view given to bind to be a MaterialCardView; anything else
      // throws ClassCastException even after all ten lookups succeed.
      return new PublicProfileVehicleDataBinding((MaterialCardView) rootView, tvColor, tvColorValue,
          tvCompanyDataTitle, tvMatriculaName, tvMatriculaNameValue, tvModelName, tvModelNameValue,
          tvSticker, tvStickerValue, vCompanyDataHeaderSeparator);
    }
    // Produces a name such as "com.peltatia.core:id/tv_sticker_value" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
