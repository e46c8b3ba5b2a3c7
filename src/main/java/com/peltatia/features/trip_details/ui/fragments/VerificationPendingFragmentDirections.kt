/*
 * Builds the navigation action from this fragment to home, carrying one boolean argument. The
 * private constructor and the private data class leave the companion factory as the only way to
 * obtain the action, which it returns typed as plain NavDirections.
 */
package com.peltatia.features.trip_details.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections

class VerificationPendingFragmentDirections private constructor() {
  private data class ActionVerificationPendingFragmentToHomeFragment(
    public val needRefreshUserInfo: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        com.peltatia.core.R.id.action_verificationPendingFragment_to_homeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("needRefreshUserInfo", this.needRefreshUserInfo)
        return result
      }
  }

  public companion object {
    public fun actionVerificationPendingFragmentToHomeFragment(needRefreshUserInfo: Boolean =
        false): NavDirections =
        ActionVerificationPendingFragmentToHomeFragment(needRefreshUserInfo)
  }
}
