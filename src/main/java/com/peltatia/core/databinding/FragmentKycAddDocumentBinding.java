/*
 * Holds direct references to the views of the fragment_kyc_add_document layout: a save button, two
 * image views, their title texts and an included toolbar. inflate creates the view tree and passes
 * its root to bind. bind looks up each id in order and either returns a fully populated binding or
 * throws for the first absent view.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentKycAddDocumentBinding implements ViewBinding {
  /**
   * Layout root from bind, cast to ConstraintLayout; another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView icPhoto1;

  @NonNull
  public final ImageView icPhoto2;

  /**
   * Nested binding for the subtree under R.id.includedToolbar, produced by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding includedToolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePhoto1;

  @NonNull
  public final TextView tvTitlePhoto2;

  private FragmentKycAddDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull ImageView icPhoto1, @NonNull ImageView icPhoto2,
      @NonNull ToolbarBinding includedToolbar, @NonNull TextView tvTitle,
      @NonNull TextView tvTitlePhoto1, @NonNull TextView tvTitlePhoto2) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.icPhoto1 = icPhoto1;
    this.icPhoto2 = icPhoto2;
    this.includedToolbar = includedToolbar;
    this.tvTitle = tvTitle;
    this.tvTitlePhoto1 = tvTitlePhoto1;
    this.tvTitlePhoto2 = tvTitlePhoto2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycAddDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycAddDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, so bind receives the right
    // view. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_kyc_add_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycAddDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed; the statements after this block turn it
    // into the error message.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ic_photo1;
      ImageView icPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (icPhoto1 == null) {
        break missingId;
      }

      id = R.id.ic_photo2;
      ImageView icPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (icPhoto2 == null) {
        break missingId;
      }

      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Runs only after the include view was found, so ToolbarBinding.bind never receives null
      // here.
      ToolbarBinding binding_includedToolbar = ToolbarBinding.bind(includedToolbar);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_titlePhoto1;
      TextView tvTitlePhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePhoto1 == null) {
        break missingId;
      }

      id = R.id.tv_titlePhoto2;
      TextView tvTitlePhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePhoto2 == null) {
        break missingId;
      }

      return new FragmentKycAddDocumentBinding((ConstraintLayout) rootView, btSave, icPhoto1,
          icPhoto2, binding_includedToolbar, tvTitle, tvTitlePhoto1, tvTitlePhoto2);
    }
    // For example, a missing tv_titlePhoto2 is reached only after the six earlier views were
    // found, and the message names package:id/tv_titlePhoto2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
