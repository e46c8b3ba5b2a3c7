/*
 * Lets the user pick a routine's departure time and then moves the create-routine flow to the next
 * screen according to the role. Drivers pick a bare time; every other role also adjusts a search
 * range in 30-minute steps, and the picked time is shifted so that the window around it stays on
 * one day. checkLimitsAndSetTimeRange does that shift and hands off to setTimeRange, which either
 * nudges the picker by whole-hour bounds or publishes the window to CreateRoutineViewModel and
 * shows it. hourSaved and minutesSaved carry the last accepted time to the Next button.
 */
package com.peltatia.features.routine.pickers.time.ui.fragments

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TimePicker

import com.peltatia.core.R
import com.peltatia.core.common.base.BaseFragment
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.primaryColor
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.databinding.RoutineBottomTimeLayoutBinding
import com.peltatia.core.extensions.activityScopedFragmentViewModel
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.routine.create.CreateRoutineViewModel
import com.peltatia.features.routine.create.TripType
import com.peltatia.features.routine.pickers.resume.TripResumePicker
import com.peltatia.features.routine.pickers.seats.BottomAvailableSeatsPicker
import com.peltatia.features.routine.pickers.time.ui.viewmodels.TimePickerViewModel

import java.time.LocalTime

import org.joda.time.DateTime

class BottomTimePicker: BaseFragment() {

    /**
     * Shared with the activity, so the chosen time, range and window outlive this screen and are
     * read by the later pickers.
     */
    private val createRoutineViewModel: CreateRoutineViewModel by activityScopedFragmentViewModel()
    private val viewModel by viewModel<TimePickerViewModel>()

    /**
     * Inflated once on first access; onCreateView returns this same root, and every listener below
     * works on these views.
     */
    private val binding by lazy { RoutineBottomTimeLayoutBinding.inflate(layoutInflater) }

    /**
     * Captured when the fragment is built; only withTime is ever applied to it, so its date is the
     * fixed reference day for all limit calculations.
     */
    private var time = DateTime.now()
    /**
     * Stays at -1 only until the first setTimeRange call or driver time change.
     */
    private var hourSaved = -1
    private var minutesSaved = -1

    companion object {
        /**
         * Range-time bounds for the plus and minus buttons, in hours.
         */
        private const val MIN_RANGE_TIME = 1
        private const val MAX_RANGE_TIME = 8
        private const val ZERO = 0
        private const val ONE = 1
        /**
         * Minutes the picker is nudged by when a correction does not come from the user turning
         * the picker; user changes nudge by ONE.
         */
        private const val FIFTEEN = 15
        /**
         * Step, in minutes, for each tap of the range buttons.
         */
        const val INCREMENT_DECREMENT_RANGE_TIME = 30L
        const val HOUR_MINUTES_PATTERN = "HH:mm"
        fun newInstance() = BottomTimePicker()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.tpTime.setIs24HourView(true)

        binding.btNext.setOnSingleClickListener {
            createRoutineViewModel.setRoutineTime(DateTime.now()
                .withTime(
                    hourSaved,
                    minutesSaved,
                    ZERO,
                    ZERO
                ))

            // Both roles that offer seats go to the seat picker; any other role skips straight to
            // the trip summary.
            if (createRoutineViewModel.getRole() == TripType.DRIVER ||
                createRoutineViewModel.getRole() == TripType.DOUBLE_ROUTINE) {
                createRoutineViewModel.continueTo(
                    screen = BottomAvailableSeatsPicker.newInstance(),
                    title = R.string.select_seats_title
                )
            } else {
                createRoutineViewModel.continueTo(
                    screen = TripResumePicker.newInstance(),
                    title = R.string.detail_trip_title
                )
            }
        }

        // Drivers have no search window, so the range controls are hidden and the picker value is
        // taken as is.
        if (createRoutineViewModel.getRole() == TripType.DRIVER) {
            binding.timeRangeContainer.gone()
            binding.tpTime.setOnTimeChangedListener { _, hour, minute ->
                hourSaved = hour
                minutesSaved = minute
            }
            // Seeds the saved values in case the user never touches the picker.
            hourSaved = binding.tpTime.hour
            minutesSaved = binding.tpTime.minute
        } else {
            binding.timeRangeContainer.visible()
            setUpPassengerListeners()

            // The LocalTime is used as a duration: 1:30 means a range of 1 hour 30 minutes and is
            // shown as "1h 30m".
            val rangeTimeToSearchDrivers = createRoutineViewModel.getRangeTimeToSearchDrivers()

            binding
                .timeRangeToSearchMatch
                .text = "${rangeTimeToSearchDrivers.hour}h ${rangeTimeToSearchDrivers.minute}m"

            checkLimitsAndSetTimeRange(
                binding.tpTime,
                binding.tpTime.hour,
                binding.tpTime.minute,
                rangeTimeToSearchDrivers
            )
        }

        // Runs for every role, so for drivers too the picker is clamped, hourSaved is set and the
        // window may be published.
        checkLimitsAndSetTimeRange(
            binding.tpTime,
            binding.tpTime.hour,
            binding.tpTime.minute,
            createRoutineViewModel.getRangeTimeToSearchDrivers()
        )

        // Applied after the checks; each changed field fires the picker listener, so drivers get
        // the saved fields updated and other roles rerun the limit check on the restored time.
        createRoutineViewModel.getRoutineTime()?.let { routineTime ->
            binding.tpTime.hour = routineTime.hourOfDay
            binding.tpTime.minute = routineTime.minuteOfHour
        }

    }

    override fun applyPrimaryColor() {
        primaryColor.let { binding }
    }

    override fun applySecondaryColor() {
        secondaryColor.let { color ->

            binding.btNext.applyThemeBgColor(color)

            binding.timeRangeToSearchMatch.applyThemeTextColor(color)

            // The stock TimePicker does not expose its inner spinners, so they are looked up by
            // the framework ids; any missing one is null and skipped, and a color string
            // Color.parseColor cannot read lands in the catch.
            try {
                // Codes for [Hour Numberpicker]
                val hourNumberPicker = binding.tpTime.findViewById<View>(
                    Resources.getSystem().getIdentifier("hour", "id", "android"))

                // Codes for [Minute Numberpicker]
                val minuteNumberPicker = binding.tpTime.findViewById<View>(
                    Resources.getSystem().getIdentifier("minute", "id", "android"))

                // Codes for [AM PM Time Picker]
                val amPM = binding.tpTime.findViewById<View>(
                    Resources.getSystem().getIdentifier("amPm", "id", "android"))

                if (hourNumberPicker != null && hourNumberPicker is NumberPicker) {
                    hourNumberPicker.setTextColor(Color.parseColor(color))
                }
                if (minuteNumberPicker != null && minuteNumberPicker is NumberPicker) {
                    minuteNumberPicker.setTextColor(Color.parseColor(color))
                }
                if (amPM != null && amPM is NumberPicker) {
                    amPM.setTextColor(Color.parseColor(color))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setUpPassengerListeners() {
        // Every user change reruns the limit check with isFromTimePicker set, so later corrections
        // move by one minute.
        binding.tpTime.setOnTimeChangedListener { timePicker, hour, minutes ->
            checkLimitsAndSetTimeRange(
                timePicker,
                hour,
                minutes,
                createRoutineViewModel.getRangeTimeToSearchDrivers(),
                isFromTimePicker = true
            )
        }

        binding.btPlusRangeTime.setOnClickListener {
            val rangeTimeToSearchDrivers = createRoutineViewModel.getRangeTimeToSearchDrivers()
            // Only adds while the hour is below 8, which keeps the LocalTime from wrapping past
            // midnight; 7:30 becomes 8:00 and then the button stops working, while 7:45 becomes
            // 8:15.
            if (rangeTimeToSearchDrivers.hour < MAX_RANGE_TIME) {
                val newTimeFifteenMinLess = rangeTimeToSearchDrivers.plusMinutes(
                    INCREMENT_DECREMENT_RANGE_TIME
                )
                createRoutineViewModel.setRangeTimeToSearchDrivers(newTimeFifteenMinLess)
                binding
                    .timeRangeToSearchMatch
                    .text = "${newTimeFifteenMinLess.hour}h ${newTimeFifteenMinLess.minute}m"

                // The range changed, so the current picker time is checked against the new window.
                checkLimitsAndSetTimeRange(
                    binding.tpTime,
                    binding.tpTime.hour,
                    binding.tpTime.minute,
                    newTimeFifteenMinLess
                )
            }
        }

        binding.btMinusRangeTime.setOnClickListener {
            val rangeTimeToSearchDrivers = createRoutineViewModel.getRangeTimeToSearchDrivers()
            // Subtracts only while the range is above one hour; 1:30 goes to 1:00 and then stops,
            // while 1:15 would still go to 0:45.
            if ((rangeTimeToSearchDrivers.hour > 1) ||
                (rangeTimeToSearchDrivers.hour == MIN_RANGE_TIME &&
                 rangeTimeToSearchDrivers.minute > ZERO)
            ) {
                val newTimeFifteenMinLess = rangeTimeToSearchDrivers.minusMinutes(
                    INCREMENT_DECREMENT_RANGE_TIME
                )
                createRoutineViewModel.setRangeTimeToSearchDrivers(newTimeFifteenMinLess)
                binding
                    .timeRangeToSearchMatch
                    .text = "${newTimeFifteenMinLess.hour}h ${newTimeFifteenMinLess.minute}m"

                checkLimitsAndSetTimeRange(
                    binding.tpTime,
                    binding.tpTime.hour,
                    binding.tpTime.minute,
                    newTimeFifteenMinLess
                )
            }
        }
    }

    fun checkLimitsAndSetTimeRange(
        timePicker: TimePicker?,
        hour: Int,
        minutes: Int,
        rangeToSearchDriver: LocalTime,
        isFromTimePicker: Boolean = false
    ) {
        // With a null picker nothing is computed or saved.
        timePicker?.let {
            // Shadows the field; this local copy is what gets shifted below, while the field keeps
            // the reference date.
            var time = this.time.withTime(hour, minutes, ZERO, ZERO)

            val (leavesAtStartMinusRange, leavesAtEndPlusRange) =
                viewModel.calculateGetLeavesStartWithRange(
                    rangeToSearchDriver,
                    time
                )

            // day limits of the selected time
            val endOfTheDay = time
                .toLocalDate()
                .toDateTimeAtStartOfDay()
                .plusDays(ONE)

            val startTheDay = time
                .toLocalDate()
                .toDateTimeAtStartOfDay()

            // When the window both ends at or after the next midnight and starts before this one,
            // the time is moved back by how far the end overshoots midnight.
            if (!leavesAtEndPlusRange.isBefore(endOfTheDay) && leavesAtStartMinusRange.isBefore(startTheDay)) {
                time = time.minusMillis((leavesAtEndPlusRange.millis - endOfTheDay.millis).toInt())
            } else {
                // Otherwise, when the window starts at or before midnight but ends after it, the
                // time is moved forward by the overshoot, e.g. a start 20 minutes before midnight
                // pushes the time 20 minutes later.
                if (!leavesAtStartMinusRange.isAfter(startTheDay) && leavesAtEndPlusRange.isAfter(startTheDay)) {
                    time = time.plusMillis((startTheDay.millis - leavesAtStartMinusRange.millis).toInt())
                }
            }

            // Each changed field can fire the picker listener, which for non-drivers reenters this
            // method with the new value.
            timePicker.minute = time.minuteOfHour
            timePicker.hour = time.hourOfDay

            // The window passed on was computed from the time before the shift above.
            setTimeRange(
                timePicker.hour,
                timePicker.minute,
                isFromTimePicker,
                leavesAtStartMinusRange,
                leavesAtEndPlusRange
            )
        }
    }

    private fun setTimeRange(
        hour: Int,
        minutes: Int,
        isFromTimePicker: Boolean,
        leavesAtStartMinusRange: DateTime,
        leavesAtEndPlusRange: DateTime
    ) {
        // Saved first so the fields hold the picker value even when no correction follows.
        hourSaved = hour
        minutesSaved = minutes

        // check if persisted date exceeds time limits
        // if exceeds range limits, correct it
        val persistedTimes = time.withTime(
            binding.tpTime.hour,
            binding.tpTime.minute,
            ZERO, ZERO
        )

        // Only hours are compared: if the window starts at 05:10 and the picker shows 04:50, it
        // moves to 04:51 after a user change or to 05:05 otherwise, and the saved fields follow.
        if (persistedTimes.hourOfDay < leavesAtStartMinusRange.hourOfDay) {
            // selected hour is before the range start
            val difference = if (isFromTimePicker) ONE else FIFTEEN
            val newDate = persistedTimes.plusMinutes(difference)
            // Setting the picker here can fire its listener, which reruns the whole check on the
            // nudged value.
            binding.tpTime.hour = newDate.hourOfDay
            binding.tpTime.minute = newDate.minuteOfHour

            hourSaved = newDate.hourOfDay
            minutesSaved = newDate.minuteOfHour

        } else if (
            persistedTimes.hourOfDay > leavesAtEndPlusRange.hourOfDay
        ) {
            // selected hour is after the range end
            val difference = if (isFromTimePicker) ONE else FIFTEEN
            // Mirror case when the picker hour is past the window's end hour: the time moves back
            // one or fifteen minutes instead.
            val newDate = persistedTimes.minusMinutes(difference)
            hourSaved = newDate.hourOfDay
            minutesSaved = newDate.minuteOfHour
            binding.tpTime.hour = newDate.hourOfDay
            binding.tpTime.minute = newDate.minuteOfHour
        } else {
            // everything is ok
            createRoutineViewModel.setLeavesAtStartMinusRange(leavesAtStartMinusRange)
            createRoutineViewModel.setLeavesAtEndPlusRange(leavesAtEndPlusRange)
            binding
                .matchTimeRange
                .text = "(${leavesAtStartMinusRange.toString(HOUR_MINUTES_PATTERN)} - " +
                        "${leavesAtEndPlusRange.toString(HOUR_MINUTES_PATTERN)})"
        }
    }
}
