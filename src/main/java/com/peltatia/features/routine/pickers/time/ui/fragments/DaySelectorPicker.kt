/*
 * Shows the seven short weekday labels, Monday first and Sunday last, in two pickers: the one in
 * the inflated layout and a new one shown inside a dialog. onCreateView inflates the layout and
 * stores the binding that onViewCreated then uses, so the options are set only once the view
 * exists. The dialog is built and shown each time the view is created.
 */
package com.peltatia.features.routine.pickers.time.ui.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.peltatia.core.R as CoreR
import com.peltatia.core.common.base.BaseFragment
import com.peltatia.core.databinding.RoutineBottomAvailableSeatsBinding
import com.peltatia.features.commons.ButtonsSelectorPicker
import com.peltatia.features.commons.CustomAlertDialog

class DaySelectorPicker : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RoutineBottomAvailableSeatsBinding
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
        // The list order fixes each day's position in both pickers.
        val options = listOf<String>(
            getString(CoreR.string.common_monday_short),
            getString(CoreR.string.common_tuesday_short),
            getString(CoreR.string.common_wednesday_short),
            getString(CoreR.string.common_thursday_short),
            getString(CoreR.string.common_friday_short),
            getString(CoreR.string.common_saturday_short),
            getString(CoreR.string.common_sunday_short)
        )
        binding.bspSeats.setOptions(options, true)

        // Built in code with no attributes. Full width and wrapped height fit it to the dialog.
        val daysWidget =  ButtonsSelectorPicker(requireContext(), null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setOptions(options, true)
            background = ColorDrawable(resources.getColor(CoreR.color.white))
        }

        CustomAlertDialog(requireContext())
            .setAction(getString(CoreR.string.select_time_range_card_button_save)) {
            }
            .insertContent(daysWidget)
            .setTitle(requireContext().getString(CoreR.string.detail_trip_popup_apply_days_title))
            .show()
    }

}
