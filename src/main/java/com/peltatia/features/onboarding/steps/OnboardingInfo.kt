/*
 * Hosts the onboarding steps and keeps a toolbar, a progress bar and a "step X of Y" label in sync
 * with the onboarding nav host's current destination. onViewCreated sets the progress bar's
 * maximum to the number of nodes in the graph. It then registers a destination listener that
 * updates the title and progress from the destination's "step" argument. The listener also
 * rebuilds the colored step label, picks the toolbar's top-level destinations and swaps the
 * double-back exit callback. The backCallback field is shared across listener calls, so each
 * destination change removes the previous callback before a new one may be added.
 */
package com.peltatia.features.onboarding.steps

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeBackgroundColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentOnboardingStepsBinding
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

class OnboardingInfo : BaseFragmentNoBottomBar() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentOnboardingStepsBinding
    /**
     * Holds the callback for the current non-start step so that the next destination change can
     * remove it.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentOnboardingStepsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController =
            requireActivity().findNavController(R.id.onboarding_nav_host_fragment)

        // Counts the graph's direct child nodes, including screens that show no progress, and uses
        // that as the step total.
        val size = navController.graph.count()
        binding.progressBar.max = size
        // Starts at step 1 until the listener sets the value from the destination's arguments.
        binding.progressBar.progress = 1

        // Throws if the controller has no current destination yet.
        val destination = navController.currentDestination!!

        binding.include2.toolbar.title = destination.label

        binding.include2.imgRightBtn.setOnClickListener {
            Intercom.client().present(IntercomSpace.HelpCenter)
        }

        // The controller also calls this listener right away for the destination already shown.
        navController.addOnDestinationChangedListener { controller, newDestination, args ->
            val destination = navController.currentDestination!!

            binding.include2.toolbar.title = destination.label

            // Throws if the destination has no arguments; a missing "step" key yields 0.
            binding.progressBar.progress = args!!.getInt("step")

            // The span covers only the number, so only the step digits take the secondary color.
            val taskNum = SpannableString("${binding.progressBar.progress}")
            taskNum.setSpan(
                ForegroundColorSpan(Color.parseColor(getSecondaryColor())),
                0,
                taskNum.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // With progress 3 and max 6, the label reads the step word, a colored 3, the "of"
            // word, then 6.
            binding.stepNumberText.text =
                SpannableStringBuilder("${getString(R.string.common_step)} ").append(
                    taskNum
                ).append(" ${getString(R.string.common_of)} ${binding.progressBar.max}")

            // Only the latest step's back callback is kept, and the start destination has none.
            backCallback?.remove()

            // The start destination uses a default app bar configuration, where only the start is
            // top-level, and registers no back callback.
            if (controller.graph.startDestinationId == newDestination.id) {
                NavigationUI.setupWithNavController(
                    binding.include2.toolbar,
                    findNavController(), AppBarConfiguration.Builder().build()
                )
            } else {
                // The toolbar treats these destinations as top-level, so they show no up arrow.
                val mainTabTopLevelDestinations = intArrayOf(
                    R.id.onboardingStepData,
                    R.id.verifyDomain,
                    R.id.onboardingStepFriendReferral,
                    R.id.onboardingStepResumeRoutine
                )

                // Pressing back twice on these steps leaves the onboarding
                backCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
                    doubleBack(getString(R.string.common_exit_clicking_twice)) {
                        requireActivity().finish()
                    }
                }

                NavigationUI.setupWithNavController(
                    binding.include2.toolbar,
                    controller,
                    AppBarConfiguration.Builder(*mainTabTopLevelDestinations).build()
                )
            }

            // These screens are not numbered steps, so the progress bar and step label are hidden
            // there.
            when (newDestination.id) {
                R.id.recommendUsScreen,
                R.id.emailInformativeScreen,
                R.id.waitingListFragment -> {
                    gone(binding.progressBar)
                    gone(binding.stepNumberText)
                }

                else-> {
                    visible(binding.progressBar)
                    visible(binding.stepNumberText)
                }
            }
        }

        // This runs after the listener's immediate first call, so for the destination shown now
        // the toolbar ends up with the default configuration.
        NavigationUI.setupWithNavController(
            binding.include2.toolbar,
            findNavController(), AppBarConfiguration.Builder().build()
        )

        showInformationButton()
    }

    private fun showInformationButton() {
        binding.include2.imgRightBtn.visibility = View.VISIBLE
        // Setting this listener replaces the one set earlier in onViewCreated, so a tap opens the
        // default messenger.
        binding.include2.imgRightBtn.setOnClickListener {
            Intercom.client().present()
        }
    }

    /**
     * Applies the theme's primary color to the progress bar background.
     */
    override fun applyPrimaryColor() {
        val primaryColor = getPrimaryColor()
        // changing Progress Bar color
        binding.progressBar.applyThemeBackgroundColor(primaryColor)
    }

    /**
     * Does nothing.
     */
    override fun applySecondaryColor() {}

}
