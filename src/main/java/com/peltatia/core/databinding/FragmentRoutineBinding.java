/*
 * Binds the fragment_routine layout: a ConstraintLayout root holding a floating action button, an
 * included toolbar and a RecyclerView. inflate produces the view tree and calls bind. bind looks
 * up those three children by ID, wraps the toolbar in a ToolbarBinding, and passes the results to
 * the private constructor. The first missing ID is reported by name in a NullPointerException.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peltatia.core.R;

public final class FragmentRoutineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fbDone;

  /**
   * Nested binding for the included toolbar, of the same ToolbarBinding type the public profile
   * binding uses.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * No adapter or layout manager is set in this class; any such setup of the list happens outside
   * it.
   */
  @NonNull
  public final RecyclerView rvWeekRoutine;

  private FragmentRoutineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fbDone, @NonNull ToolbarBinding includeToolbar,
      @NonNull RecyclerView rvWeekRoutine) {
    this.rootView = rootView;
    this.fbDone = fbDone;
    this.includeToolbar = includeToolbar;
    this.rvWeekRoutine = rvWeekRoutine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; addView attaches the root when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_routine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoutineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in the order fb_done, include_toolbar, rv_week_routine, and the first null
    // breaks out. For example, if only the toolbar is absent, id is left at R.id.include_toolbar
    // and that name goes into the message.
    missingId: {
      id = R.id.fb_done;
      FloatingActionButton fbDone = ViewBindings.findChildViewById(rootView, id);
      if (fbDone == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar is bound immediately, so any exception from ToolbarBinding.bind propagates
      // before rv_week_routine is checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.rv_week_routine;
      RecyclerView rvWeekRoutine = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekRoutine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentRoutineBinding((ConstraintLayout) rootView, fbDone,
          binding_includeToolbar, rvWeekRoutine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
