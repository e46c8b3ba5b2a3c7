/*
 * Fragment that lets the user choose a seat count from one to four, saves it on the
 * activity-scoped CreateRoutineViewModel, and then asks that view model to continue to the amount
 * picker. The availableSeats field carries the current choice from the change listener to the save
 * click. It starts at 3, and a value the view model already holds replaces that default when the
 * view is created.
 */
package com.peltatia.features.routine.pickers.seats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseFragment
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.RoutineBottomAvailableSeatsBinding
import com.peltatia.core.extensions.activityScopedFragmentViewModel
import com.peltatia.core.features.routine.pickers.amount.BottomAmountPicker
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.routine.create.CreateRoutineViewModel

class BottomAvailableSeatsPicker : BaseFragment() {

    companion object {

        fun newInstance(): BottomAvailableSeatsPicker {
            return BottomAvailableSeatsPicker()
        }
    }

    private lateinit var binding: RoutineBottomAvailableSeatsBinding
    private val viewModel by activityScopedFragmentViewModel<CreateRoutineViewModel>()
    private var availableSeats = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = RoutineBottomAvailableSeatsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup options
        binding.bspSeats.setOptions(listOf("1", "2", "3", "4"), false)

        // Preselect default value
        binding.bspSeats.select(availableSeats.toString())

        // Set listener
        binding.bspSeats.addOnChangeListener {
            availableSeats = it
            // Any change in the picker makes saving possible.
            binding.btSave.isEnabled = true
        }

        // Continue to select price
        binding.btSave.setOnSingleClickListener {

            // Save available seats
            viewModel.setAvailableSeats(availableSeats)

            // Show the price picker
            viewModel.continueTo(BottomAmountPicker.newInstance(), R.string.select_price_title)
        }

        // Preselect value
        viewModel.getAvailableSeats()?.let {
            // This runs last, so a stored value overrides the default of 3 selected above; for
            // example, a stored 2 selects "2". Whether availableSeats follows depends on select
            // notifying the change listener added earlier.
            binding.bspSeats.select(it.toString())
        }
    }

    override fun applySecondaryColor() {
        binding.btSave.applyThemeBgColor(getSecondaryColor())
    }
}
