/*
 * Inflates or wraps the request info layout, a FrameLayout root with a ViewPager2 child exposed as
 * suggestionsViewPager. All paths go through bind. bind either returns a binding whose pager is
 * non-null or throws naming the missing id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peltatia.core.R;

public final class RequestInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 suggestionsViewPager;

  private RequestInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 suggestionsViewPager) {
    this.rootView = rootView;
    this.suggestionsViewPager = suggestionsViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. addView below does so only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.request_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.suggestions_view_pager;
      // findChildViewById searches the root's descendants, so the pager may sit at any depth under
      // the FrameLayout.
      ViewPager2 suggestionsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsViewPager == null) {
        break missingId;
      }

      return new RequestInfoLayoutBinding((FrameLayout) rootView, suggestionsViewPager);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
