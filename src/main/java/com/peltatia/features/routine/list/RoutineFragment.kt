/*
 * Shows the user's recurring trips grouped into seven weekday rows and sends per-trip actions from
 * the list to RoutineViewModel, most of them only after the user confirms in a dialog.
 * onViewCreated first reads the needToGoHome argument, because it sets where the done button
 * leads, which destination the toolbar treats as top level, and whether back needs a double press.
 * It then builds the adapter, observes weekRoutine and only after that calls getRoutine. Each
 * Success result is grouped by fillWeekRoutine and handed to the adapter, while the other Result
 * cases show or clear the loading state.
 */
package com.peltatia.features.routine.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentRoutineBinding
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.extensions.viewModel
import com.peltatia.features.commons.CustomAlertDialog
import com.peltatia.features.commons.trip.TripOptions
import com.peltatia.features.routine.create.TripType
import com.peltatia.fluxy.Result
import java.util.Calendar

class RoutineFragment : BaseFragmentNoBottomBar() {

    private lateinit var binding: FragmentRoutineBinding
    private lateinit var adapter: RoutineDayAdapter
    private val viewModel: RoutineViewModel by viewModel()
    /**
     * True when the screen was opened with needToGoHome set; it stays false when there are no
     * arguments, and it is read only inside onViewCreated.
     */
    private var goToHome = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentRoutineBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            goToHome = it.getBoolean("needToGoHome")
        }
        // The adapter takes the TripOptions callbacks for row actions plus a trailing lambda that
        // receives an Int.
        adapter = RoutineDayAdapter(object : TripOptions {
            override fun delete(tripResume: Trip) {
                CustomAlertDialog(requireContext())
                    .setTitle(getString(R.string.routine_alert_delete_title))
                    .setTextBody(getString(R.string.routine_alert_any_body))
                    .setPositive(getString(R.string.common_confirm)) {
                        // The delete runs only on confirm; the cancel handler is empty, so
                        // cancelling leaves the trip untouched.
                        viewModel.deleteTrip(tripResume)
                    }
                    .setNegative(getString(R.string.common_cancel)) { }
                    .show()
            }

            override fun disable(tripResume: Trip) {
                CustomAlertDialog(requireContext())
                    .setTitle(getString(R.string.routine_alert_disable_title))
                    .setTextBody(getString(R.string.routine_alert_any_body))
                    .setPositive(getString(R.string.common_confirm)) {
                        viewModel.disableTrip(tripResume)
                    }
                    .setNegative(getString(R.string.common_cancel)) { }
                    .show()
            }

            override fun enable(tripResume: Trip) {
                // Enabling skips the confirmation dialog that disable, delete, edit and both
                // switch actions show.
                viewModel.enableTrip(tripResume)
            }

            override fun edit(tripResume: Trip) {
                CustomAlertDialog(requireContext())
                    .setTitle(getString(R.string.routine_alert_edit_title))
                    .setTextBody(getString(R.string.routine_alert_any_body))
                    .setPositive(getString(R.string.common_confirm)) {
                        // The trip type comes from the runtime class: a TripDriver opens as
                        // DRIVER, and any other Trip opens as PASSENGER.
                        viewModel.openTripDetails()
                        findNavController()
                            .navigate(
                                RoutineFragmentDirections.actionRoutineToCreateRoutineFragment(
                                    tripType = if (tripResume is TripDriver) {
                                        TripType.DRIVER
                                    } else {
                                        TripType.PASSENGER
                                    },
                                    trip = tripResume
                                )
                            )
                    }
                    .setNegative(getString(R.string.common_cancel)) { }
                    .show()
            }

            override fun open(tripResume: Trip) {
               // Opening a trip reuses edit, so a tap shows the same edit confirmation before
               // navigating.
               edit(tripResume)
            }

            override fun switchToDriver(tripResume: Trip) {
                CustomAlertDialog(requireContext())
                    .setTitle(getString(R.string.routine_alert_change_title))
                    .setTextBody(getString(R.string.routine_alert_any_body))
                    .setPositive(getString(R.string.common_confirm)) {
                        // Both switch directions call switchTripMode with only the trip, so no
                        // target mode is passed from here.
                        viewModel.switchTripMode(tripResume)
                    }
                    .setNegative(getString(R.string.common_cancel)) { }
                    .show()
            }

            override fun switchToPassenger(tripResume: Trip) {
                CustomAlertDialog(requireContext())
                    .setTitle(getString(R.string.routine_alert_change_title))
                    .setTextBody(getString(R.string.routine_alert_any_body))
                    .setPositive(getString(R.string.common_confirm)) {
                        viewModel.switchTripMode(tripResume)
                    }
                    .setNegative(getString(R.string.common_cancel)) { }
                    .show()
            }

        }) {
            // The Int from the adapter is passed on decremented, so a value of 3 reaches the mode
            // selector as 2.
            viewModel.openTripDetails()
            findNavController().navigate(
                RoutineFragmentDirections.actionRoutineListToModeSelectorFragment(
                    it.dec()
                )
            )

        }
        binding.rvWeekRoutine.adapter = adapter
        binding.fbDone.setOnClickListener {
            val navController = findNavController()
            // When the screen was an entry point, done goes forward to home; otherwise it returns
            // to the previous destination.
            if (goToHome) {
                navController.navigate(R.id.action_routine_to_homeFragment)
            } else {
                navController.popBackStack()
            }
        }
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed; every
        // case except Loading clears the loading indicator.
        viewModel.weekRoutine.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    cancelLoading()
                    fillWeekRoutine(it.value)
                }

                is Result.Loading -> loading()
                is Result.Failure -> {
                    cancelLoading()
                    // A null exception or message becomes an empty string, so onError always
                    // receives a non-null text.
                    onError(it.exception?.message.orEmpty(), it, this)
                }

                is Result.Empty -> {
                    cancelLoading()
                }

            }

        }
        if (!goToHome) {
            // An empty AppBarConfiguration marks no destination as top level, so the toolbar shows
            // an Up button here.
            NavigationUI.setupWithNavController(
                binding.includeToolbar.toolbar,
                findNavController(),
                AppBarConfiguration.Builder().build()
            )
        } else {
            // Making routine a top-level destination removes the Up button, since there is no
            // earlier screen to return to.
            val configuration = AppBarConfiguration.Builder(R.id.routine).build()
            // The callback is bound to this fragment's lifecycle; the first back press shows the
            // message, and a second press within doubleBack's window finishes the activity.
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                doubleBack(getString(R.string.common_exit_clicking_twice)) {
                    requireActivity().finish()
                }
            }
            NavigationUI.setupWithNavController(
                binding.includeToolbar.toolbar,
                findNavController(),
                configuration
            )

        }

        // The request is made after the observer is registered, so the first result it posts
        // reaches fillWeekRoutine.
        viewModel.getRoutine()

    }

    /**
     * Rows are built in Monday-first order, whatever numbering Calendar uses. A null or
     * non-recurrent trip is dropped. A trip whose dayOfWeek matches no row is dropped too. For
     * example, a recurrent trip with dayOfWeek Calendar.WEDNESDAY lands in the third row.
     */
    private fun fillWeekRoutine(trips: List<Trip?>) {
        val weekRoutine = listOf(
            RoutineDay(dayOfWeek = Calendar.MONDAY, mutableListOf()),
            RoutineDay(dayOfWeek = Calendar.TUESDAY, mutableListOf()),
            RoutineDay(dayOfWeek = Calendar.WEDNESDAY, mutableListOf()),
            RoutineDay(dayOfWeek = Calendar.THURSDAY, mutableListOf()),
            RoutineDay(dayOfWeek = Calendar.FRIDAY, mutableListOf()),
            RoutineDay(dayOfWeek = Calendar.SATURDAY, mutableListOf()),
            RoutineDay(dayOfWeek = Calendar.SUNDAY, mutableListOf())
        )
        // Each trip is checked against all seven days; the values returned by map are discarded,
        // and only the add calls affect weekRoutine.
        trips.map { trip ->
            weekRoutine.map {
                if (trip != null && trip.dayOfWeek == it.dayOfWeek && trip.isRecurrent) it.add(trip)
            }
        }
        // Each result replaces the whole list with newly built rows instead of merging into the
        // previous ones.
        adapter.listOfDays = weekRoutine
        binding.rvWeekRoutine.invalidate()
    }

    override fun applyPrimaryColor() {
        getPrimaryColor()
        binding.apply { }
    }

    override fun applySecondaryColor() {
        val color = getSecondaryColor()
        // Color.parseColor throws IllegalArgumentException if the stored secondary color string
        // cannot be parsed.
        binding.fbDone.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
    }

    companion object {
        private const val ONE = 1
    }
}
