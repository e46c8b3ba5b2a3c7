/*
 * Builds the navigation actions that lead out of the menu screen, each as a NavDirections holding
 * an action id and an argument Bundle. Most actions carry no arguments and use
 * ActionOnlyNavDirections. The ratings and routine actions use private data classes so that their
 * single argument travels in the Bundle under a fixed key. Callers reach every action only through
 * the companion factories, because the outer constructor and both data classes are private.
 */
package com.peltatia.features.menu

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R

class MenuFragmentDirections private constructor() {
  /**
   * As a data class, two directions with the same userId compare equal.
   */
  private data class ActionMenuFragmentToRatingsFragment(
    public val userId: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_menuFragment_to_ratingsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, so changing one returned Bundle does not affect
        // later reads.
        val result = Bundle()
        // The key "user_id" has to match the argument name the destination reads, or the value
        // will not reach it.
        result.putInt("user_id", this.userId)
        return result
      }
  }

  private data class ActionMenuFragmentToRoutine(
    public val needToGoHome: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_menuFragment_to_routine

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("needToGoHome", this.needToGoHome)
        return result
      }
  }

  public companion object {
    /**
     * With no argument, the Bundle still carries needToGoHome=false.
     */
    public fun actionMenuFragmentToRoutine(needToGoHome: Boolean = false): NavDirections =
        ActionMenuFragmentToRoutine(needToGoHome)

    public fun actionMenuFragmentToFavoriteAddress(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_favoriteAddress)

    public fun actionMenuFragmentToOnboarding(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_onboarding)

    public fun actionMenuFragmentToWalletMainScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_walletMainScreen)

    public fun actionMenuFragmentToFavoriteUsers(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_favoriteUsers)

    public fun actionMenuFragmentToPrivateProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_privateProfileFragment)

    public fun actionMenuFragmentToFakeTypeOfUserFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_fakeTypeOfUserFragment)

    public fun actionMenuFragmentToReferralSystemCodeGenerator(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_referralSystemCodeGenerator)

    public fun actionMenuFragmentToHistoryTripsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_historyTripsFragment)

    /**
     * The default -1 is always written, so the destination sees user_id=-1 rather than a missing
     * key.
     */
    public fun actionMenuFragmentToRatingsFragment(userId: Int = -1): NavDirections =
        ActionMenuFragmentToRatingsFragment(userId)

    public fun actionMenuFragmentToCaeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_caeFragment)
  }
}
