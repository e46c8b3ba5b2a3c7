/*
 * Binds the domain verification screen, whose root is a ScrollView, to a title text view and to
 * bindings for nine included layouts. Three separators use LayoutSeparatorWLeftTextBinding, five
 * verify options use LayoutVerifyOptionBinding, and a status block uses
 * PaymentStatusLayoutBinding. For each included layout, bind finds its root as a plain View and
 * passes it to that layout binding's own bind method. The resulting nested binding is stored, so
 * callers reach inner views through two levels, as in layoutVerifyOptionCorporate followed by that
 * binding's fields. The lookup order is fixed, and the first missing ID ends binding with an
 * exception.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

/**
 * A view binding for a fragment.
 */
public final class FragmentVerifyDomainBinding implements ViewBinding {
  /**
   * The scroll container the layout inflates into, returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView domainVerificationTitle;

  /**
   * The three separator fields share one binding type, so each holds its own separate set of inner
   * views.
   */
  @NonNull
  public final LayoutSeparatorWLeftTextBinding layoutEntitySeparator;

  @NonNull
  public final LayoutSeparatorWLeftTextBinding layoutOtherSeparator;

  @NonNull
  public final LayoutSeparatorWLeftTextBinding layoutRegionSeparator;

  /**
   * The five verify option fields share LayoutVerifyOptionBinding; each wraps a different included
   * copy, found by its own ID.
   */
  @NonNull
  public final LayoutVerifyOptionBinding layoutVerifyOptionCorporate;

  @NonNull
  public final LayoutVerifyOptionBinding layoutVerifyOptionInstitution;

  @NonNull
  public final LayoutVerifyOptionBinding layoutVerifyOptionLasRozas;

  @NonNull
  public final LayoutVerifyOptionBinding layoutVerifyOptionValencia;

  @NonNull
  public final LayoutVerifyOptionBinding layoutVerifyOptionWaitingList;

  /**
   * Typed with PaymentStatusLayoutBinding even though it sits in a domain verification screen; the
   * type follows the included layout, not this screen.
   */
  @NonNull
  public final PaymentStatusLayoutBinding waitingListStatusLayout;

  /**
   * Takes the nested bindings, not their root views, so fields expose the inner layouts directly.
   */
  private FragmentVerifyDomainBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView domainVerificationTitle,
      @NonNull LayoutSeparatorWLeftTextBinding layoutEntitySeparator,
      @NonNull LayoutSeparatorWLeftTextBinding layoutOtherSeparator,
      @NonNull LayoutSeparatorWLeftTextBinding layoutRegionSeparator,
      @NonNull LayoutVerifyOptionBinding layoutVerifyOptionCorporate,
      @NonNull LayoutVerifyOptionBinding layoutVerifyOptionInstitution,
      @NonNull LayoutVerifyOptionBinding layoutVerifyOptionLasRozas,
      @NonNull LayoutVerifyOptionBinding layoutVerifyOptionValencia,
      @NonNull LayoutVerifyOptionBinding layoutVerifyOptionWaitingList,
      @NonNull PaymentStatusLayoutBinding waitingListStatusLayout) {
    this.rootView = rootView;
    this.domainVerificationTitle = domainVerificationTitle;
    this.layoutEntitySeparator = layoutEntitySeparator;
    this.layoutOtherSeparator = layoutOtherSeparator;
    this.layoutRegionSeparator = layoutRegionSeparator;
    this.layoutVerifyOptionCorporate = layoutVerifyOptionCorporate;
    this.layoutVerifyOptionInstitution = layoutVerifyOptionInstitution;
    this.layoutVerifyOptionLasRozas = layoutVerifyOptionLasRozas;
    this.layoutVerifyOptionValencia = layoutVerifyOptionValencia;
    this.layoutVerifyOptionWaitingList = layoutVerifyOptionWaitingList;
    this.waitingListStatusLayout = waitingListStatusLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only when asked; parent must then be
   * non-null.
   */
  @NonNull
  public static FragmentVerifyDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyDomainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For plain views the lookup returns the typed view. For included layouts it returns a View
    // that is checked for null and only then bound, so a nested binding is built only for a view
    // that was found.
    missingId: {
      id = R.id.domain_verification_title;
      MaterialTextView domainVerificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (domainVerificationTitle == null) {
        break missingId;
      }

      id = R.id.layout_entity_separator;
      View layoutEntitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntitySeparator == null) {
        break missingId;
      }
      // Done right after the null check and before the next lookup, so nested bindings are created
      // in the same order as the IDs are checked.
      LayoutSeparatorWLeftTextBinding binding_layoutEntitySeparator = LayoutSeparatorWLeftTextBinding.bind(layoutEntitySeparator);

      id = R.id.layout_other_separator;
      View layoutOtherSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherSeparator == null) {
        break missingId;
      }
      LayoutSeparatorWLeftTextBinding binding_layoutOtherSeparator = LayoutSeparatorWLeftTextBinding.bind(layoutOtherSeparator);

      id = R.id.layout_region_separator;
      View layoutRegionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegionSeparator == null) {
        break missingId;
      }
      LayoutSeparatorWLeftTextBinding binding_layoutRegionSeparator = LayoutSeparatorWLeftTextBinding.bind(layoutRegionSeparator);

      id = R.id.layout_verify_option_corporate;
      View layoutVerifyOptionCorporate = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyOptionCorporate == null) {
        break missingId;
      }
      LayoutVerifyOptionBinding binding_layoutVerifyOptionCorporate = LayoutVerifyOptionBinding.bind(layoutVerifyOptionCorporate);

      id = R.id.layout_verify_option_institution;
      View layoutVerifyOptionInstitution = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyOptionInstitution == null) {
        break missingId;
      }
      LayoutVerifyOptionBinding binding_layoutVerifyOptionInstitution = LayoutVerifyOptionBinding.bind(layoutVerifyOptionInstitution);

      id = R.id.layout_verify_option_las_rozas;
      View layoutVerifyOptionLasRozas = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyOptionLasRozas == null) {
        break missingId;
      }
      LayoutVerifyOptionBinding binding_layoutVerifyOptionLasRozas = LayoutVerifyOptionBinding.bind(layoutVerifyOptionLasRozas);

      id = R.id.layout_verify_option_valencia;
      View layoutVerifyOptionValencia = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyOptionValencia == null) {
        break missingId;
      }
      LayoutVerifyOptionBinding binding_layoutVerifyOptionValencia = LayoutVerifyOptionBinding.bind(layoutVerifyOptionValencia);

      id = R.id.layout_verify_option_waiting_list;
      View layoutVerifyOptionWaitingList = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyOptionWaitingList == null) {
        break missingId;
      }
      LayoutVerifyOptionBinding binding_layoutVerifyOptionWaitingList = LayoutVerifyOptionBinding.bind(layoutVerifyOptionWaitingList);

      // Last required ID; reaching the return below means all ten lookups succeeded.
      id = R.id.waiting_list_status_layout;
      View waitingListStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitingListStatusLayout == null) {
        break missingId;
      }
      PaymentStatusLayoutBinding binding_waitingListStatusLayout = PaymentStatusLayoutBinding.bind(waitingListStatusLayout);

      // The root must be a ScrollView for this cast to succeed.
      return new FragmentVerifyDomainBinding((ScrollView) rootView, domainVerificationTitle,
          binding_layoutEntitySeparator, binding_layoutOtherSeparator, binding_layoutRegionSeparator,
          binding_layoutVerifyOptionCorporate, binding_layoutVerifyOptionInstitution,
          binding_layoutVerifyOptionLasRozas, binding_layoutVerifyOptionValencia,
          binding_layoutVerifyOptionWaitingList, binding_waitingListStatusLayout);
    }
    // id holds the ID of the first missing child, such as R.id.layout_other_separator when that
    // include is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
