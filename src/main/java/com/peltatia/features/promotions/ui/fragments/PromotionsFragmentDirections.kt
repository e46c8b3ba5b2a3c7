/*
 * Supplies the argument-free navigation action from the promotions screen, built from the
 * action_promotionsFragment_to_caeFragment id.
 */
package com.peltatia.features.promotions.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R

class PromotionsFragmentDirections private constructor() {
  companion object {
    fun actionPromotionsFragmentToCaeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_promotionsFragment_to_caeFragment)
  }
}
