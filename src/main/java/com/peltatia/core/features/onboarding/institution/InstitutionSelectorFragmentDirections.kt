/*
 * Builds the navigation directions that leave the institution selector: an action-only step to the
 * country selector, and a step to the home screen that carries a needRefreshUserInfo flag in its
 * argument Bundle. The class cannot be instantiated, so callers use the companion factories.
 */
package com.peltatia.core.features.onboarding.institution

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R

class InstitutionSelectorFragmentDirections private constructor() {
  private data class ActionInstitutionSelectorFragmentToHomeFragment(
    val needRefreshUserInfo: Boolean = false
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_institutionSelectorFragment_to_homeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is always written, so the bundle holds false when the factory is called without
        // an argument.
        result.putBoolean("needRefreshUserInfo", this.needRefreshUserInfo)
        return result
      }
  }

  companion object {
    fun actionInstitutionSelectorFragmentToCountrySelectorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_institutionSelectorFragment_to_countrySelectorFragment)

    fun actionInstitutionSelectorFragmentToHomeFragment(needRefreshUserInfo: Boolean = false):
        NavDirections = ActionInstitutionSelectorFragmentToHomeFragment(needRefreshUserInfo)
  }
}
