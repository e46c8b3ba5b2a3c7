/*
 * Binds the views of the fake_layout layout, seven Buttons, a FragmentContainerView and a
 * HorizontalScrollView under a ConstraintLayout root, to final public fields. inflate builds the
 * tree and hands the root to bind, which looks up each id in declaration order. The binding is
 * constructed only after all nine lookups succeed; the first null lookup ends the labelled block
 * and turns into a NullPointerException naming that id. Fields are never reassigned, so a binding
 * stays tied to the tree it was built from.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and it always
 * supplies all nine views.
 */
public final class FakeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button days;

  /**
   * Bound as a FragmentContainerView; the binding holds only the container view, not any fragment
   * placed in it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final Button mode;

  @NonNull
  public final Button price;

  @NonNull
  public final Button range;

  @NonNull
  public final Button route;

  @NonNull
  public final Button seats;

  @NonNull
  public final Button time;

  private FakeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button days,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull Button mode,
      @NonNull Button price, @NonNull Button range, @NonNull Button route, @NonNull Button seats,
      @NonNull Button time) {
    this.rootView = rootView;
    this.days = days;
    this.fragmentContainer = fragmentContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.mode = mode;
    this.price = price;
    this.range = range;
    this.route = route;
    this.seats = seats;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout's own ConstraintLayout rather than
    // the parent. Attaching with true calls addView on parent, which then must not be null.
    View root = inflater.inflate(R.layout.fake_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The lookups run days, fragment_container, horizontalScrollView, mode, price, range, route,
    // seats, time. When several ids are absent, the earliest in this order is the one reported.
    missingId: {
      id = R.id.days;
      Button days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      // A FragmentContainerView is looked up like any other view here; the lookup succeeds only if
      // the layout declares this id with that type.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Unlike the other ids this one is camelCase, so the constant is R.id.horizontalScrollView.
      // Renaming the id in the layout changes both this constant and the field name.
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.mode;
      Button mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.price;
      Button price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.range;
      Button range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      id = R.id.route;
      Button route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.seats;
      Button seats = ViewBindings.findChildViewById(rootView, id);
      if (seats == null) {
        break missingId;
      }

      id = R.id.time;
      Button time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FakeLayoutBinding((ConstraintLayout) rootView, days, fragmentContainer,
          horizontalScrollView, mode, price, range, route, seats, time);
    }
    // For example, if both price and seats are absent, the block exits at price, so the message
    // ends with id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
