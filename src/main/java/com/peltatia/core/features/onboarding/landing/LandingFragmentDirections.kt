/*
 * Builds the NavDirections used to navigate from the landing screen, each pairing a navigation
 * action resource id with a Bundle of its arguments. Callers can only use the companion factory
 * functions, because the class constructor and the argument-carrying data classes are private.
 * Actions without arguments reuse ActionOnlyNavDirections. The others build a fresh Bundle on
 * every read of arguments, so no Bundle is shared between navigations.
 */
package com.peltatia.core.features.onboarding.landing

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R

/**
 * The private constructor means no instance is ever created; everything goes through the companion
 * object.
 */
class LandingFragmentDirections private constructor() {

    /**
     * Being a data class, two directions with the same step compare equal; with the default, the
     * Bundle holds step=3.
     */
    private data class ActionMapToOnboardingStepData(val step: Int = 3) : NavDirections {
        override val actionId: Int = R.id.action_map_to_onboardingStepData
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("step", step)
            }
    }

    private data class ActionMapToOnboardingInfo(val phoneNumber: String) : NavDirections {
        override val actionId: Int = R.id.action_map_to_onboardingInfo
        override val arguments: Bundle
            get() = Bundle().apply {
                // Keys are plain strings, so renaming one here must be matched wherever that
                // argument is read.
                putString("phoneNumber", phoneNumber)
            }
    }

    private data class ActionMapToHomeFragment(val needRefreshUserInfo: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_map_to_homeFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // Unless the caller passes true, the Bundle always carries
                // needRefreshUserInfo=false.
                putBoolean("needRefreshUserInfo", needRefreshUserInfo)
            }

    }

    private data class ActionMapToOnboardingStepFriendReferral(val step: Int = 4) : NavDirections {
        override val actionId: Int = R.id.action_map_to_onboardingStepFriendReferral
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("step", step)
            }
    }

    private data class ActionMapToOnboardingStepResumeRoutine(val step: Int = 5) : NavDirections {
        override val actionId: Int = R.id.action_map_to_onboardingStepResumeRoutine
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("step", step)
            }
    }

    private data class ActionMapToVerifyDomain(val step: Int = 2) : NavDirections {
        override val actionId: Int = R.id.action_map_to_verifyDomain
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("step", step)
            }
    }

    companion object {

        fun actionMapToHomeFragment(needRefreshUserInfo: Boolean = false): NavDirections = ActionMapToHomeFragment(needRefreshUserInfo)

        /**
         * ActionOnlyNavDirections carries just the action id and an empty argument Bundle.
         */
        fun actionMapToPhoneNumberFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_map_to_phoneNumberFragment)

        fun actionMapToCountrySelectorFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_map_to_countrySelectorFragment)

        fun actionMapToInstitutionSelectorFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_map_to_institutionSelectorFragment)

        fun actionMapToOnboardingInfo(phoneNumber: String): NavDirections = ActionMapToOnboardingInfo(phoneNumber)

        /**
         * Callers get this default rather than the data class's, since the data class is only
         * reached through here.
         */
        fun actionMapToOnboardingStepData(step: Int = 3): NavDirections = ActionMapToOnboardingStepData(step)

        fun actionMapToOnboardingStepFriendReferral(step: Int = 4): NavDirections = ActionMapToOnboardingStepFriendReferral(step)

        fun actionMapToOnboardingStepResumeRoutine(step: Int = 5): NavDirections = ActionMapToOnboardingStepResumeRoutine(step)

        fun actionMapToVerifyDomain(step: Int = 2): NavDirections = ActionMapToVerifyDomain(step)
    }
}
