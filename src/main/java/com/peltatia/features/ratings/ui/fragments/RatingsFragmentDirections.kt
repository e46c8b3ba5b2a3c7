/*
 * Builds the navigation action from the ratings screen to the public profile screen and packs
 * userId into the arguments under the key "userId". The data class is private, so callers get it
 * only as NavDirections through the factory.
 */
package com.peltatia.features.ratings.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections

class RatingsFragmentDirections private constructor() {
  private data class ActionRatingsFragmentToPublicProfileFragment(
    val userId: Int = 0
  ) : NavDirections {
    override val actionId: Int = com.peltatia.core.R.id.action_ratingsFragment_to_publicProfileFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("userId", this.userId)
        return result
      }
  }


  companion object {
    /**
     * When no userId is given, the profile receives 0.
     */
    fun actionRatingsFragmentToPublicProfileFragment(userId: Int = 0): NavDirections =
        ActionRatingsFragmentToPublicProfileFragment(userId)
  }
}
