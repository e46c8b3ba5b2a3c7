/*
 * Runs a four-page onboarding pager with a row of four circle indicators that track the selected
 * page. The circle at that position gets the filled drawable and the others get the outlined one.
 * A page-change callback drives these updates; it is registered in onCreate after the adapter is
 * set and unregistered in onDestroy. The Next button appears only on the last page and leaves the
 * screen through the back dispatcher.
 */
package com.peltatia.core.features.favorite_users.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseActivity
import com.peltatia.core.databinding.ActivityOnBoardingFavoriteUsersBinding
import com.peltatia.features.favorite_users.ui.adapters.OnBoardingFavoriteUsersAdapter

class OnBoardingFavoriteUsersActivity : BaseActivity() {

    /**
     * Lazy, so the layout is inflated on first use in onCreate; the callback and the other methods
     * then share this one instance.
     */
    private val binding: ActivityOnBoardingFavoriteUsersBinding by lazy {
        ActivityOnBoardingFavoriteUsersBinding.inflate(layoutInflater)
    }

    /**
     * Held in a field so that the same instance can be passed to unregisterOnPageChangeCallback in
     * onDestroy.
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

        // The page count of 4 must match the four indicator circles and the four branches in
        // updateCircleMarker.
        val adapter = OnBoardingFavoriteUsersAdapter(this, DEFAULT_ITEMS_COUNT)

        binding.onBoardingViewPager.adapter = adapter
        binding.onBoardingViewPager.registerOnPageChangeCallback(onBoardingPageChangeCallback)

        binding.btnNext.setOnClickListener {
            // Routes through the back dispatcher, so leaving behaves like a system back press,
            // including any back callbacks registered on it.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Each branch sets all four backgrounds, not just the ones that changed, so the result depends
     * only on position and not on the page selected before. Example: moving from page 2 to page 0
     * fills circle 1, outlines circles 2 to 4, and hides Next.
     */
    private fun updateCircleMarker(binding: ActivityOnBoardingFavoriteUsersBinding, position: Int) {
        when (position) {
            0 -> {
                binding.apply {
                    onBoardingCircle1.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_fill
                        )
                    onBoardingCircle2.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    onBoardingCircle3.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    onBoardingCircle4.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    // Next stays hidden on pages 0 to 2, so the user must swipe to the end before
                    // it can be tapped.
                    btnNext.visibility = View.GONE
                }
            }

            1 -> {
                binding.apply {
                    onBoardingCircle1.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    onBoardingCircle2.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_fill
                        )
                    onBoardingCircle3.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    onBoardingCircle4.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    btnNext.visibility = View.GONE
                }
            }

            2 -> {
                binding.apply {
                    onBoardingCircle1.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    onBoardingCircle2.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    onBoardingCircle3.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_fill
                        )
                    onBoardingCircle4.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    btnNext.visibility = View.GONE
                }
            }

            3 -> {
                binding.apply {
                    onBoardingCircle1.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    onBoardingCircle2.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    onBoardingCircle3.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_line
                        )
                    onBoardingCircle4.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.bg_view_pager_circle_fill
                        )
                    // Only the last page shows Next, the exit that this screen offers.
                    btnNext.visibility = View.VISIBLE
                }
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so the pager keeps no reference to this activity's
        // callback after destruction.
        binding.onBoardingViewPager.unregisterOnPageChangeCallback(onBoardingPageChangeCallback)
        super.onDestroy()
    }

    private fun configStatusBarColor() {
        // Called once from onCreate; the color is resolved from resources through this activity's
        // context.
        window.statusBarColor = ContextCompat.getColor(this, R.color.background)
    }

    /**
     * The empty overrides make the base class's bottom-navigation show and hide calls do nothing
     * on this screen.
     */
    override fun hideBottomNavigation() {}

    override fun showBottomNavigation() {}

    companion object {
        /**
         * Number of onboarding pages handed to the adapter.
         */
        private const val DEFAULT_ITEMS_COUNT: Int = 4
    }
}
