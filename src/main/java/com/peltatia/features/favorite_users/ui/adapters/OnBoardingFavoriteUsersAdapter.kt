/*
 * Feeds a ViewPager2 with onboarding pages, one OnBoardingFavoriteUsersFragment per position, for
 * as many pages as the caller's count.
 */
package com.peltatia.features.favorite_users.ui.adapters

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltatia.features.favorite_users.ui.fragments.OnBoardingFavoriteUsersFragment

class OnBoardingFavoriteUsersAdapter(
    activity: AppCompatActivity,
    private val itemsCount: Int
) : FragmentStateAdapter(activity) {

    /**
     * OnBoardingFavoriteUsersFragment defines four slides, indexed 0 to 3.
     */
    override fun getItemCount(): Int = itemsCount

    override fun createFragment(position: Int): Fragment {
        return OnBoardingFavoriteUsersFragment.getInstance(position)
    }
}
