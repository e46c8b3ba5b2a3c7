/*
 * Builds the NavDirections for navigation actions leaving the private profile screen. Actions
 * without arguments use ActionOnlyNavDirections. The two actions that carry a user id use private
 * data classes that write the id into a fresh Bundle each time arguments is read. The constructor
 * is private, so callers get directions only through the companion factories.
 */
package com.peltatia.features.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R

class PrivateProfileFragmentDirections private constructor() {
  private data class ActionPrivateProfileFragmentToPublicProfile(
    val userId: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_privateProfileFragment_to_public_profile

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The id is stored under the key "userId", while the ratings action uses "user_id".
        result.putInt("userId", this.userId)
        return result
      }
  }

  private data class ActionPrivateProfileFragmentToRatingsFragment(
    val userId: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_privateProfileFragment_to_ratingsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("user_id", this.userId)
        return result
      }
  }

  companion object {
    fun actionPrivateProfileFragmentToKycIntroductionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_privateProfileFragment_to_kycIntroductionFragment)

    fun actionPrivateProfileFragmentToOnboarding(): NavDirections =
        ActionOnlyNavDirections(R.id.action_privateProfileFragment_to_onboarding)

    fun actionPrivateProfileFragmentToPublicProfile(userId: Int = 0): NavDirections =
        ActionPrivateProfileFragmentToPublicProfile(userId)

    /**
     * The default here is -1, while the public profile action defaults to 0.
     */
    fun actionPrivateProfileFragmentToRatingsFragment(userId: Int = -1): NavDirections =
        ActionPrivateProfileFragmentToRatingsFragment(userId)
  }
}
