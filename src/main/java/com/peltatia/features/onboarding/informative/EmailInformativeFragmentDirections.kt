/*
 * Builds the single navigation action from the email informative screen to the friend referral
 * onboarding step. It puts an integer "step" argument, default 4, into the bundle; the private
 * constructor leaves the companion factory as the only way in.
 */
package com.peltatia.features.onboarding.informative

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltatia.core.R

class EmailInformativeFragmentDirections private constructor() {
  private data class ActionEmailInformativeToOnboardingStepFriendReferral(
    public val step: Int = 4,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_emailInformative_to_onboardingStepFriendReferral

    public override val arguments: Bundle
      get() {
        // The bundle is rebuilt on every read of arguments.
        val result = Bundle()
        result.putInt("step", this.step)
        return result
      }
  }

  public companion object {
    public fun actionEmailInformativeToOnboardingStepFriendReferral(step: Int = 4): NavDirections =
        ActionEmailInformativeToOnboardingStepFriendReferral(step)
  }
}
