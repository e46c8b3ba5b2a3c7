/*
 * Supplies the single argument-free navigation action from the country selector to the phone
 * number screen, and the private constructor leaves only the companion factory.
 */
package com.peltatia.features.onboarding.country

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R

class CountrySelectorFragmentDirections private constructor() {
  companion object {
    public fun actionCountrySelectorFragmentToPhoneNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_countrySelectorFragment_to_phoneNumberFragment)
  }
}
