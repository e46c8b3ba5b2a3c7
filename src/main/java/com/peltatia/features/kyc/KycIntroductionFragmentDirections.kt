/*
 * Provides the NavDirections for the one action that leaves the introduction screen. It carries
 * only the action id and no arguments.
 */
package com.peltatia.features.kyc

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R

public class KycIntroductionFragmentDirections private constructor() {
  public companion object {
    public fun actionKycIntroductionFragmentToKycPersonalDataFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_kycIntroductionFragment_to_kycPersonalDataFragment)
  }
}
