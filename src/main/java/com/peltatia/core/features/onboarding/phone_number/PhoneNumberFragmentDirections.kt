/*
 * Builds the navigation action from the phone number screen to the onboarding info screen. The
 * companion factory hides the private data class, which pairs the action id with the phone number
 * it must carry.
 */
package com.peltatia.core.features.onboarding.phone_number

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltatia.core.R

class PhoneNumberFragmentDirections private constructor() {
  private data class ActionPhoneNumberFragmentToOnboardingInfo(
    val phoneNumber: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_phoneNumberFragment_to_onboardingInfo

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A fresh Bundle is built on each read, holding the number under the "phoneNumber" key.
        result.putString("phoneNumber", this.phoneNumber)
        return result
      }
  }

  companion object {
    fun actionPhoneNumberFragmentToOnboardingInfo(phoneNumber: String): NavDirections =
        ActionPhoneNumberFragmentToOnboardingInfo(phoneNumber)
  }
}
