/*
 * Binds the dialog_select_community_dana layout, whose root is a LinearLayout, to a progress
 * indicator and to two sub-bindings of the same LayoutSelectCommunityDanaBinding type, one for
 * citizens_layout and one for volunteers_layout. inflate inflates the layout and passes its root
 * to bind. bind finds each id in turn and builds the object only when all three are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.peltatia.core.R;

public final class DialogSelectCommunityDanaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * citizensLayout and volunteersLayout share one binding class. Each wraps its own included view,
   * so the same field names inside them refer to views under different roots.
   */
  @NonNull
  public final LayoutSelectCommunityDanaBinding citizensLayout;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final LayoutSelectCommunityDanaBinding volunteersLayout;

  private DialogSelectCommunityDanaBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSelectCommunityDanaBinding citizensLayout,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull LayoutSelectCommunityDanaBinding volunteersLayout) {
    this.rootView = rootView;
    this.citizensLayout = citizensLayout;
    this.progressIndicator = progressIndicator;
    this.volunteersLayout = volunteersLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCommunityDanaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCommunityDanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets this layout's root rather than the parent; the root
    // is added to the parent by hand below when asked.
    View root = inflater.inflate(R.layout.dialog_select_community_dana, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCommunityDanaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.citizens_layout;
      View citizensLayout = ViewBindings.findChildViewById(rootView, id);
      if (citizensLayout == null) {
        break missingId;
      }
      // Bound right after its view is found, so a failure in the nested bind is raised before
      // progress_indicator is looked up.
      LayoutSelectCommunityDanaBinding binding_citizensLayout = LayoutSelectCommunityDanaBinding.bind(citizensLayout);

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.volunteers_layout;
      View volunteersLayout = ViewBindings.findChildViewById(rootView, id);
      if (volunteersLayout == null) {
        break missingId;
      }
      LayoutSelectCommunityDanaBinding binding_volunteersLayout = LayoutSelectCommunityDanaBinding.bind(volunteersLayout);

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new DialogSelectCommunityDanaBinding((LinearLayout) rootView, binding_citizensLayout,
          progressIndicator, binding_volunteersLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
