/*
 * Shows a summary of the routine being created or edited and lets the user jump back to the step
 * that set each value. Every value comes from a CreateRoutineViewModel scoped to the activity, so
 * the summary reflects whatever earlier steps stored there. onViewCreated runs fillData once to
 * build the title, show or hide the driver and passenger sections by role, and fill or hide the
 * address, time, seats and price rows. Each edit button passes a new picker fragment to
 * continueTo. The next button either updates the routine when editing, or opens a day-of-week
 * dialog whose save action stores the chosen days and publishes the routine.
 */
package com.peltatia.features.routine.pickers.resume

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseFragment
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.getReadablePrice
import com.peltatia.core.common.extensions.getTodayAsDayOfWeek
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.applyTintImageColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.BottomSheetTripResumeBinding
import com.peltatia.core.extensions.activityScopedFragmentViewModel
import com.peltatia.core.features.routine.pickers.amount.BottomAmountPicker
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.commons.ButtonsSelectorPicker
import com.peltatia.features.commons.CustomAlertDialog
import com.peltatia.features.routine.create.CreateRoutineViewModel
import com.peltatia.features.routine.create.TripType
import com.peltatia.features.routine.create.add_point.AddPointFragment
import com.peltatia.features.routine.create.add_point.PointType
import com.peltatia.features.routine.pickers.seats.BottomAvailableSeatsPicker
import com.peltatia.features.routine.pickers.time.entities.DaysOfWeek
import com.peltatia.features.routine.pickers.time.ui.fragments.BottomTimePicker

class TripResumePicker : BaseFragment() {
    /**
     * Assigned in onCreateView and read by fillData and applySecondaryColor, so neither may run
     * before the view has been inflated.
     */
    private lateinit var binding: BottomSheetTripResumeBinding
    private val createRoutineViewModel by activityScopedFragmentViewModel<CreateRoutineViewModel>()
    private val stopsAdapter = StopAdapter { pointType ->
        when (pointType) {
            PointType.ORIGIN -> {}
            PointType.DESTINATION -> {}
            PointType.STOP -> {}
        }
    }
    /**
     * Most recent dialog built by openRepetitionDays, kept so its showing state can be checked
     * before show is called.
     */
    private var daysAlertDialogInstance: CustomAlertDialog? = null
    /**
     * Day ids copied from the view model in fillData and used to preselect buttons in the days
     * dialog; it stays empty when getDaysToApply returns null.
     */
    private var daysToApply = emptyList<Int>()

    companion object {
        const val HOUR_MINUTES_PATTERN = "HH:mm"
        // getIsRecurrent is compared against this value: 0 selects the one-off title, styling and
        // day-disabling rules, and any other value is treated as recurrent.
        private const val BINARY_FALSE = 0
        private const val ZERO = 0

        fun newInstance(): TripResumePicker {
            return TripResumePicker()
        }
    }

    /**
     * Keeps the inflated binding before returning its root, so onViewCreated and the click
     * handlers can reach the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = BottomSheetTripResumeBinding.inflate(inflater).run {
        binding = this
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillData()
        // When editing, the routine is updated at once and the days dialog is skipped. Otherwise
        // nothing is saved here; publishing happens only in the save action of the dialog opened
        // by openRepetitionDays.
        binding.btNext.setOnSingleClickListener {
            if (createRoutineViewModel.isEditing()) {
                createRoutineViewModel.updateRoutine()
            } else {
                openRepetitionDays()
            }
        }

        // Registering with this fragment as owner ties the callback to its lifecycle. While
        // registered it replaces the default back behaviour: navigateUp runs only on the positive
        // answer, the negative answer just closes the dialog, and nothing happens if the fragment
        // has no context.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            context?.run {
                CustomAlertDialog(this)
                    .setTitle(getString(R.string.back_alert_creation_resume_title))
                    .setTextBody(getString(R.string.back_alert_creation_resume_body))
                    .setPositive(getString(R.string.common_yes)) {
                        findNavController().navigateUp()
                    }.setNegative(getString(R.string.common_no)) {}.show()
            }
        }
    }

    private fun fillData() {
        binding.rvStopList.adapter = stopsAdapter
        createRoutineViewModel.getDaysToApply()?.also { days ->
            daysToApply = days
        }
        // One-off trips get a single fixed title. Recurrent ones read "<trip> (<day>)", with the
        // day taken from the long name of the first stored day id, so with days [MONDAY.id,
        // FRIDAY.id] only Monday's long name appears.
        val text =
            SpannableString(
                if (createRoutineViewModel.getIsRecurrent() == BINARY_FALSE) {
                    getString(R.string.common_unique_trip)
                } else {
                    "${getString(R.string.common_trip)} (${
                        createRoutineViewModel.getDaysToApply()?.firstOrNull()
                            ?.run { DaysOfWeek.valueOf(this)?.longName?.run { getString(this) } ?: emptyString() } ?: emptyString()
                    })"
                }
            )
        // For one-off trips the whole title is black and bold italic.
        if (createRoutineViewModel.getIsRecurrent() == BINARY_FALSE) {
            text.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                StyleSpan(Typeface.BOLD_ITALIC),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Spans start at the last space, so only the final token is coloured: in "Trip
            // (Monday)" the range covers " (Monday)". If there is no space, lastIndexOf gives -1
            // and setSpan throws. parseColor throws if the secondary colour string cannot be
            // parsed. Either exception is caught and the title is shown without styling.
            try {
                text.setSpan(
                    ForegroundColorSpan(Color.parseColor(getSecondaryColor())),
                    text.lastIndexOf(" "),
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text.setSpan(
                    StyleSpan(Typeface.BOLD_ITALIC),
                    text.lastIndexOf(" "),
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        text.run {
            binding.tripTitle.text = this
        }
        // A null role behaves like PASSENGER, showing only the passenger section. DOUBLE_ROUTINE
        // shows both sections and relabels their headers.
        when (createRoutineViewModel.getRole()) {
            TripType.DRIVER -> {
                binding.driverInfoLayout.visible()
                binding.passengerInfoLayout.gone()
            }
            TripType.PASSENGER -> {
                binding.driverInfoLayout.gone()
                binding.passengerInfoLayout.visible()
            }
            TripType.DOUBLE_ROUTINE -> {
                binding.driverInfoLayout.visible()
                binding.passengerInfoLayout.visible()
                setTextViewsAsDoubleRoutine()
            }
            null -> {
                binding.driverInfoLayout.gone()
                binding.passengerInfoLayout.visible()
            }
            else -> {}
        }
        // getRoutineAddresses returns a triple of origin, stops and destination, and each part
        // hides its row when null. Only the origin row makes its edit icon visible here; that icon
        // reopens AddPointFragment.
        createRoutineViewModel.getRoutineAddresses().first?.let { origin ->
            binding.isOrigin.root.visible()
            binding.isOrigin.ivEdit.visible()
            binding.isOrigin.ivEdit.setOnSingleClickListener {
                createRoutineViewModel.continueTo(
                    AddPointFragment.newInstance(),
                    R.string.header_select_origin_destination,
                    true
                )
            }
            context?.also { context ->
                binding.isOrigin.ivIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        origin.getDrawableId()
                    )
                )
            }
            binding.isOrigin.tvName.text = origin.street
        } ?: run {
            binding.isOrigin.root.gone()
        }
        // Every stop is tagged PointType.STOP for the adapter, and the list is hidden both when
        // the stops are null and when the list is empty.
        createRoutineViewModel.getRoutineAddresses().second?.let { stops ->
            stopsAdapter.stops = stops.map { Pair(it, PointType.STOP) }
            if (stopsAdapter.stops.isEmpty()) binding.rvStopList.gone() else binding.rvStopList.visible()
        } ?: run {
            binding.rvStopList.gone()
        }
        createRoutineViewModel.getRoutineAddresses().third?.let { destination ->
            binding.isDestination.root.visible()
            context?.also { context ->
                binding.isDestination.ivIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        destination.getDrawableId()
                    )
                )
            }
            binding.isDestination.tvName.text = destination.street
        } ?: run {
            binding.isDestination.root.gone()
        }
        // The title is set before the null check, so it is present even if the row stays visible
        // from its layout state.
        binding.itdDepartureTime.run {
            tvTitle.text = getString(R.string.detail_trip_time_title)
        }
        // A null routine time hides only the departure row; itdRangeTime is left as the layout
        // declares it.
        createRoutineViewModel.getRoutineTime()?.let { routineTime ->
            binding.itdDepartureTime.run {
                root.visible()
                // Departure details are filled only for DRIVER and DOUBLE_ROUTINE; for other roles
                // tvDetails keeps whatever text the layout gives it.
                if (createRoutineViewModel.getRole() == TripType.DRIVER || createRoutineViewModel.getRole() == TripType.DOUBLE_ROUTINE) {
                    tvTitle.text = getString(R.string.detail_trip_time_title)
                    tvDetails.text = routineTime.toString(HOUR_MINUTES_PATTERN)
                }
                ibEdit.setOnSingleClickListener {
                    createRoutineViewModel.continueTo(
                        BottomTimePicker.newInstance(),
                        R.string.header_select_time,
                        true
                    )
                }
            }
            binding.itdRangeTime.run {
                tvTitle.text = getString(R.string.detail_trip_time_range_title)
                createRoutineViewModel.run {
                    // Both ends are formatted with HH:mm and joined by " - ", so a range from
                    // 08:00 to 09:30 reads "08:00 - 09:30".
                    tvDetails.text =
                        "${getTimeRangeStart()?.toString(HOUR_MINUTES_PATTERN)} - ${getTimeRangeEnd()?.toString(HOUR_MINUTES_PATTERN)}"
                }
                ibEdit.setOnSingleClickListener {
                    createRoutineViewModel.continueTo(
                        BottomTimePicker.newInstance(),
                        R.string.header_select_time,
                        true
                    )
                }
            }
        } ?: run {
            binding.itdDepartureTime.root.gone()
        }
        // The seat count is shown as its plain number, and the row is hidden when no count is
        // stored.
        createRoutineViewModel.getAvailableSeats()?.also { seats ->
            binding.itdSeats.run {
                root.visible()
                tvTitle.text = getString(R.string.select_seats_card_title)
                tvDetails.text = seats.toString()
                ibEdit.setOnSingleClickListener {
                    createRoutineViewModel.continueTo(
                        BottomAvailableSeatsPicker.newInstance(),
                        R.string.select_seats_title,
                        true
                    )
                }
            }
        } ?: run {
            binding.itdSeats.root.gone()
        }
        // The amount is formatted by getReadablePrice, and the row is hidden when no amount is
        // stored.
        createRoutineViewModel.getAmount()?.also { amount ->
            binding.itdPrice.run {
                root.visible()
                tvTitle.text = getString(R.string.select_price_card_title)
                tvDetails.text =
                    getReadablePrice(amount)
                ibEdit.setOnSingleClickListener {
                    createRoutineViewModel.continueTo(
                        BottomAmountPicker.newInstance(),
                        R.string.select_price_title,
                        true
                    )
                }
            }
        } ?: run {
            binding.itdPrice.root.gone()
        }
    }

    /**
     * For double routines, relabels the two section headers with the titles used for routines that
     * have both roles.
     */
    private fun setTextViewsAsDoubleRoutine() {
        binding.routineUserType.text =
            getString(R.string.detail_trip_both_title_passenger)
        binding.routineUserPassenger.text =
            getString(R.string.detail_trip_both_title_driver)
    }

    private fun openRepetitionDays() {
        // One button per DaysOfWeek value, in enum order, labelled with its short name; selection
        // and disabling below address the buttons by that label or by position.
        val days = DaysOfWeek.values()
        val picker = ButtonsSelectorPicker(requireContext(), null).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setOptions(
                days.map {
                    getString(it.shortName)
                },
                true
            )
            this@TripResumePicker.context?.getColor(R.color.white)?.also {
                background = ColorDrawable(it)
            }
            // Each stored id is matched against the DaysOfWeek ids and selected through the button
            // label. Ids that match no day are ignored.
            daysToApply.forEach {
                when (it) {
                    DaysOfWeek.MONDAY.id -> select(getString(DaysOfWeek.MONDAY.shortName))
                    DaysOfWeek.TUESDAY.id -> select(getString(DaysOfWeek.TUESDAY.shortName))
                    DaysOfWeek.WEDNESDAY.id -> select(getString(DaysOfWeek.WEDNESDAY.shortName))
                    DaysOfWeek.THURSDAY.id -> select(getString(DaysOfWeek.THURSDAY.shortName))
                    DaysOfWeek.FRIDAY.id -> select(getString(DaysOfWeek.FRIDAY.shortName))
                    DaysOfWeek.SATURDAY.id -> select(getString(DaysOfWeek.SATURDAY.shortName))
                    DaysOfWeek.SUNDAY.id -> select(getString(DaysOfWeek.SUNDAY.shortName))
                }
            }
            // && binds tighter than ||, so the condition reads: one-off trip AND (driver whose
            // routine time has passed OR double or passenger whose range start has passed). When
            // it holds, today's option is disabled; if getTodayAsDayOfWeek returns 3, option index
            // 2 is disabled.
            if (createRoutineViewModel.getIsRecurrent() == BINARY_FALSE &&
                (
                    createRoutineViewModel.getRole() == TripType.DRIVER &&
                        createRoutineViewModel.getRoutineTime()?.isBeforeNow == true ||
                        (createRoutineViewModel.getRole() == TripType.DOUBLE_ROUTINE || createRoutineViewModel.getRole() == TripType.PASSENGER) &&
                        createRoutineViewModel.getTimeRangeStart()?.isBeforeNow == true
                    )
            ) {
                disableAnOptionDay(getTodayAsDayOfWeek() - 1)
            }
        }
        // The save action checks the entries of getMultipleSelection whose value is true. If none
        // is true, the tap does nothing and the dialog stays open. Otherwise the full selection is
        // stored, including unselected entries, then the routine is published and the dialog is
        // dismissed.
        daysAlertDialogInstance =
            CustomAlertDialog(requireContext())
                .setAction(
                    getString(R.string.select_time_range_card_button_save),
                    false
                ) { alertDialog ->
                    picker.getMultipleSelection().run {
                        if (this.filter { it.value }.isNotEmpty()) {
                            createRoutineViewModel.setDaysToApply(picker.getMultipleSelection())
                            createRoutineViewModel.publishRoutine()
                            alertDialog.dismiss()
                        }
                    }
                }.insertContent(
                    picker
                ).setTitle(requireContext().getString(R.string.detail_trip_popup_apply_days_title))
        // The dialog is shown only when the instance just built is not already showing.
        if (daysAlertDialogInstance?.isShowing != true) {
            daysAlertDialogInstance?.show()
        }
    }

    /**
     * Tints the icons and edit buttons, the next button background and both role headers with the
     * current secondary colour; it reads binding, so it needs the view to be inflated.
     */
    override fun applySecondaryColor() {
        val secondaryColor = getSecondaryColor()
        binding.isOrigin.ivIcon.applyTintImageColor(secondaryColor).also {
            binding.isOrigin.ivEdit.applyTintImageColor(secondaryColor)
        }
        binding.isDestination.ivIcon.applyTintImageColor(secondaryColor).also {
            binding.isDestination.ivEdit.applyTintImageColor(secondaryColor)
        }
        binding.itdDepartureTime.ibEdit.applyTintImageColor(secondaryColor)
        binding.itdRangeTime.ibEdit.applyTintImageColor(secondaryColor)
        binding.itdSeats.ibEdit.applyTintImageColor(secondaryColor)
        binding.itdPrice.ibEdit.applyTintImageColor(secondaryColor)
        binding.btNext.applyThemeBgColor(secondaryColor)
        binding.routineUserType.applyThemeTextColor(secondaryColor)
        binding.iconPassenger.applyTintImageColor(secondaryColor)
        binding.iconDriver.applyTintImageColor(secondaryColor)
        binding.routineUserPassenger.applyThemeTextColor(secondaryColor)
    }
}
