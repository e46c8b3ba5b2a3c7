/*
 * ViewPager2 adapter that gives each page a new OnBoardingVerifyFragment built for that page's
 * index.
 */
package com.peltatia.features.home.onboardingverification

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * An itemsCount above five makes the fragment's slide lookup throw for the extra pages.
 */
class OnBoardingVerifyAdapter(activity: AppCompatActivity, private val itemsCount: Int) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return OnBoardingVerifyFragment.getInstance(position)
    }

    override fun getItemCount(): Int = itemsCount
}
