/*
 * Supplies the pages of the trip verification onboarding pager, which is either the alternative
 * final page alone or four image-and-text pages followed by that same final page.
 */
package com.peltatia.features.cae.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltatia.core.R
import com.peltatia.features.cae.ui.fragments.TripVerificationOnboardingAlternativeFragment
import com.peltatia.features.cae.ui.fragments.TripVerificationOnboardingFragment

class TripVerificationOnboardingViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    onlyLastScreen: Boolean,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Pages are stored as factory lambdas rather than fragments, so each createFragment call
     * builds a fresh instance. With onlyLastScreen the count is 1, otherwise 5, and the last entry
     * is the alternative page in both cases. The bottom sheet reads this list's size for its
     * offscreen limit.
     */
    val fragmentsList: List<() -> Fragment> = if (onlyLastScreen) {
        listOf({ TripVerificationOnboardingAlternativeFragment.newInstance() })
    } else {
        listOf(
            { TripVerificationOnboardingFragment
                .newInstance(R.drawable.on_board_img1_land, R.string.bonohoop_check_meeting_points) },
            { TripVerificationOnboardingFragment
                .newInstance(R.drawable.on_board_img2_land, R.string.bonohoop_geolocate_trip) },
            { TripVerificationOnboardingFragment
                .newInstance(R.drawable.on_board_img3_land, R.string.bonohoop_verify_simultaneously) },
            { TripVerificationOnboardingFragment
                .newInstance(R.drawable.on_board_img4_land, R.string.bonohoop_verification_pending) },
            { TripVerificationOnboardingAlternativeFragment
                .newInstance() },
        )
    }

    /**
     * The pager asks for this count before calling createFragment, so positions stay within 0
     * until size minus 1.
     */
    override fun getItemCount() = fragmentsList.size

    /**
     * Builds a new page on each call, as the pager may ask again for a page it removed, so
     * position must be below getItemCount().
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentsList[position]()
    }
}
