/*
 * Shows a five-page swipeable onboarding sequence for the verification feature and records a flag
 * through PreferenceUtils when it opens. onCreate sets the content view, tints the status bar,
 * attaches an adapter sized by DEFAULT_ITEMS_COUNT and registers a page-change callback. That
 * callback drives updateCircleMarker, which fills the dot for the current page and shows the next
 * button only on the last page. The button closes the screen through the back-press dispatcher.
 * The callback is registered in onCreate and removed in onDestroy, so both must keep using the
 * same field.
 */
package com.peltatia.core.features.home.onboardingverification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseActivity
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.databinding.ActivityOnBoardingVerifyBinding
import com.peltatia.features.home.onboardingverification.OnBoardingVerifyAdapter

class OnBoardingVerifyActivity : BaseActivity() {

    /**
     * Lazy, so inflation waits until first use in onCreate, when layoutInflater is available;
     * every later access returns the same binding instance.
     */
    private val binding by lazy { ActivityOnBoardingVerifyBinding.inflate(layoutInflater) }
    /**
     * Kept in a field so the exact instance registered in onCreate can be unregistered in
     * onDestroy; a new object there would not match and would stay registered.
     */
    private val onBoardingPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateCircleMarker(binding, position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        configStatusBarColor()

        // The count of 5 must match the five circle views and the when branches for positions 0 to
        // 4; adding a page needs a new circle and a new branch, or the markers stop updating past
        // position 4.
        val adapter = OnBoardingVerifyAdapter(this, DEFAULT_ITEMS_COUNT)
        binding.onBoardingViewPager.adapter = adapter
        binding.onBoardingViewPager.registerOnPageChangeCallback(onBoardingPageChangeCallback)


        // The button goes back rather than to another page; since it is visible only on the last
        // page, it acts as the finish action, and the dispatcher lets any registered back
        // callbacks run first.
        binding.btnNext.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Runs on every onCreate, including recreation after a configuration change, so the setter
        // is called again each time.
        PreferenceUtils(this).setFirstTimeSeeingVerificationFeature()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps page events from reaching a finishing
        // activity.
        binding.onBoardingViewPager.unregisterOnPageChangeCallback(onBoardingPageChangeCallback)
        super.onDestroy()
    }

    /**
     * Sets all five dots on every call so no earlier fill is left behind. For example, position 2
     * gives circle3 the fill drawable, the other four the line drawable, and hides btnNext. Only
     * position 4 makes btnNext visible. Any position outside 0 to 4 matches no branch and leaves
     * the views unchanged.
     */
    private fun updateCircleMarker(binding: ActivityOnBoardingVerifyBinding, position: Int) {
        when (position) {
            0 -> {
                binding.onBoardingCircle1.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_fill)
                binding.onBoardingCircle2.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle3.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle4.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle5.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.btnNext.visibility = View.GONE
            }
            1 -> {
                binding.onBoardingCircle1.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle2.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_fill)
                binding.onBoardingCircle3.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle4.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle5.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.btnNext.visibility = View.GONE
            }
            2 -> {
                binding.onBoardingCircle1.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle2.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle3.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_fill)
                binding.onBoardingCircle4.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle5.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.btnNext.visibility = View.GONE
            }
            3 -> {
                binding.onBoardingCircle1.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle2.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle3.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle4.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_fill)
                binding.onBoardingCircle5.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.btnNext.visibility = View.GONE
            }
            4 -> {
                binding.onBoardingCircle1.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle2.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle3.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle4.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_line)
                binding.onBoardingCircle5.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_view_pager_circle_fill)
                binding.btnNext.visibility = View.VISIBLE
            }
        }
    }

    private fun configStatusBarColor() {
        // Uses the app's background colour resource for the status bar, resolved through
        // ContextCompat against this activity's theme and resources.
        window.statusBarColor = ContextCompat.getColor(this, R.color.background)
    }

    override fun hideBottomNavigation() {
        // Not needed on Feature Onboarding Verification screen.
    }

    override fun showBottomNavigation() {
        // Not needed on Feature Onboarding Verification screen.
    }

    companion object {
        private const val DEFAULT_ITEMS_COUNT = 5

        /**
         * Builds an explicit intent with no extras; the caller decides how to start it.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, OnBoardingVerifyActivity::class.java)
        }
    }
}
