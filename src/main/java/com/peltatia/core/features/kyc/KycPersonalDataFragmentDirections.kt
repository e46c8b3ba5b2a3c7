/*
 * Supplies argument-free navigation directions for the action from the KYC personal data screen to
 * the selector screen.
 */
package com.peltatia.core.features.kyc

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R

class KycPersonalDataFragmentDirections private constructor() {
  companion object {
    fun actionKycPersonalDataFragmentToKycSelectorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_kycPersonalDataFragment_to_kycSelectorFragment)
  }
}
