/*
 * Lets the user choose driver, passenger or both roles when creating a routine for a given day.
 * onCreateView inflates the binding that all other methods read, so it must run first.
 * onViewCreated then styles the three cards, links the toolbar to the nav controller, passes the
 * day to the view model and sets the click listeners. The driver and passenger cards open routine
 * creation with a trip type, and the combined card opens the double-routine notice. All three
 * forward the day and recurrence flag from the navigation arguments.
 */
package com.peltatia.features.routine.create.role

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.utils.applyTintImageColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentSelectorModeBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.features.routine.create.TripType

class RoleSelectorFragment : BaseFragmentNoBottomBar() {

    /**
     * Assigned in onCreateView; touching it before then throws.
     */
    private lateinit var binding: FragmentSelectorModeBinding
    private val viewModel: RoleSelectorViewModel by viewModel()
    private val args: RoleSelectorFragmentArgs by navArgs()


    companion object {
        // These keys must match the argument names the destination screens read from the bundle.
        const val SELECTED_DAY = "selectedDay"
        const val TRIP_TYPE = "tripType"
        const val IS_RECURRENT = "isRecurrent"
        private const val CARD_DRIVER_AND_PASSENGER_ELEVATION = 14F
        private const val MAX_EMS_DRIVER_AND_PASSENGER_TV = 5
        private const val MAX_MIN_LINES_DRIVER_AND_PASSENGER_TV = 2
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root gets no layout params from the parent.
        binding = FragmentSelectorModeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Styling runs before any navigation below, so the cards are ready if the user returns
        // here.
        configCards()

        val context = context
        // On the first visit this jumps straight to the notice screen, but setup below still runs,
        // so the cards work when the user navigates back. A null context skips the check.
        if (context != null && PreferenceUtils(context).getFirstTimeSeeingCommuteCreation()) {
            findNavController().navigate(
                RoleSelectorFragmentDirections.actionModeSelectorFragmentToNoticeDoubleRoutine(
                    args.dayOfWeek,
                    args.isRecurrent
                )
            )
        }

        // An empty AppBarConfiguration has no top-level destinations, so the toolbar shows an up
        // arrow that pops this screen.
        NavigationUI.setupWithNavController(
            binding.includeToolbar.toolbar,
            findNavController(),
            AppBarConfiguration.Builder().build()
        )

        viewModel.setDayOfWeek(args.dayOfWeek)

        binding.includeToolbar.toolbar.title = getString(R.string.onboarding_resume_routine_button)

        binding.etTitle.text = getString(R.string.choose_passenger_driver_both_title)

        // Navigates by raw action id with a hand-built bundle, so the destination reads its
        // arguments through the keys above.
        binding.cardDriver.roleCard.setOnClickListener {
            findNavController().navigate(
                RoleSelectorFragmentDirections.actionModeSelectorFragmentToCreateRoutineFragment().actionId,
                bundleOf(
                    TRIP_TYPE to TripType.DRIVER,
                    SELECTED_DAY to args.dayOfWeek,
                    IS_RECURRENT to args.isRecurrent
                )
            )
        }

        binding.cardPassenger.roleCard.setOnClickListener {
            findNavController().navigate(
                RoleSelectorFragmentDirections.actionModeSelectorFragmentToCreateRoutineFragment().actionId,
                bundleOf(
                    TRIP_TYPE to TripType.PASSENGER,
                    SELECTED_DAY to args.dayOfWeek,
                    IS_RECURRENT to args.isRecurrent
                )
            )
        }


        // Sends no TRIP_TYPE, since the notice screen handles the combined role itself.
        binding.cardDriverAndPassenger.roleCard.setOnClickListener {
            findNavController().navigate(
                RoleSelectorFragmentDirections.actionModeSelectorFragmentToNoticeDoubleRoutine().actionId,
                bundleOf(
                    SELECTED_DAY to args.dayOfWeek,
                    IS_RECURRENT to args.isRecurrent
                )
            )
        }
    }

    /**
     * Text is set before the combined card's line limits and alignment, and colors are applied
     * last.
     */
    private fun configCards() {
        configImageViews()
        configTextViews()
        configDriverAndPassengerCard()
        configColors()
    }

    private fun configDriverAndPassengerCard() {
        binding.cardDriverAndPassenger.roleCard.elevation =
            CARD_DRIVER_AND_PASSENGER_ELEVATION
        binding.cardDriverAndPassenger.tvRole.maxEms = MAX_EMS_DRIVER_AND_PASSENGER_TV
        // Setting max and min lines to the same value fixes the label at two lines, so its height
        // stays the same whatever the string length.
        binding.cardDriverAndPassenger.tvRole.maxLines = MAX_MIN_LINES_DRIVER_AND_PASSENGER_TV
        binding.cardDriverAndPassenger.tvRole.minLines = MAX_MIN_LINES_DRIVER_AND_PASSENGER_TV
        binding.cardDriverAndPassenger.tvRole.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
    }

    private fun configTextViews() {
        binding.cardDriver.tvRole.text = getString(R.string.common_driver)
        binding.cardPassenger.tvRole.text = getString(R.string.common_passenger)
        binding.cardDriverAndPassenger.tvRole.text = getString(R.string.common_passenger_driver)
    }

    private fun configImageViews() {
        binding.cardDriver.ivRole.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.create_routine_driver
            )
        )
        binding.cardPassenger.ivRole.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.create_routine_passenger
            )
        )
        binding.cardDriverAndPassenger.ivRole.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.create_routine_driver_and_passenger
            )
        )
    }

    private fun configColors() {
        // One color is read once and shared by the arrows and labels of all three cards.
        val secondaryColor = getSecondaryColor()
        binding.cardDriver.icArrowRight.applyTintImageColor(secondaryColor)
        binding.cardDriver.tvRole.applyThemeTextColor(secondaryColor)
        binding.cardPassenger.icArrowRight.applyTintImageColor(secondaryColor)
        binding.cardPassenger.tvRole.applyThemeTextColor(secondaryColor)
        binding.cardDriverAndPassenger.icArrowRight.applyTintImageColor(secondaryColor)
        binding.cardDriverAndPassenger.tvRole.applyThemeTextColor(secondaryColor)
    }


    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onResume() {
        super.onResume()
    }
}
