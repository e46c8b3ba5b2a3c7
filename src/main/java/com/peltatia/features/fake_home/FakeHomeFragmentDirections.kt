/*
 * Builds the navigation actions that leave the fake home screen; only the routine action carries
 * an argument.
 */
package com.peltatia.features.fake_home

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.peltatia.core.R

class FakeHomeFragmentDirections private constructor() {
  /**
   * Kept private so callers get it through actionFakeHomeFragmentToRoutine; a fresh Bundle is
   * built each time arguments is read.
   */
  private data class ActionFakeHomeFragmentToRoutine(
    val needToGoHome: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_fakeHomeFragment_to_routine

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("needToGoHome", this.needToGoHome)
        return result
      }
  }

  companion object {
    fun actionHomeFragmentToMap(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_map)

    fun actionHomeFragmentToFavoriteAddressesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_favoriteAddressesFragment)

    /**
     * needToGoHome defaults to false, matching the data class default.
     */
    fun actionFakeHomeFragmentToRoutine(needToGoHome: Boolean = false): NavDirections =
        ActionFakeHomeFragmentToRoutine(needToGoHome)
  }
}
