/*
 * Builds a time picker from two endless carousel lists: hours 0 to 23, and minutes 0 to 55 in
 * steps of five. When a list stops scrolling, its layout manager snaps the rows and the middle
 * row's value replaces that field. The listener hears the time once both fields are set. XML
 * attributes give the start time, which is reached by jumping near the list origin and then
 * smooth-scrolling.
 */
package com.peltatia.features.commons.timepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.R
import com.peltatia.core.databinding.PickerTimeBinding

class TimePicker(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var binding: PickerTimeBinding

    private var listener: OnTimeListener? = null

    // Aux vars
    private val hoursAdapter = ItemAdapter()
    private val minutesAdapter = ItemAdapter()
    private val minutesStep = 5
    var hour: Int? = null
    var minutes: Int? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PickerTimeBinding.inflate(inflater, this, true)
        binding.root

        // CONFIGURE PICKERS OPTIONS
        configHours()
        configMinutes()

        // SET INITIAL VALUES
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TimePicker)
        initClock(
            attributes.getInt(R.styleable.TimePicker_hour, 0),
            attributes.getInt(R.styleable.TimePicker_minutes, 0)
        )
        attributes.recycle()
    }

    private fun configHours() {
        hoursAdapter.setItems((0..23).toList())
        binding.rvHour.apply {
            val lm = CarouselEffectLinearLayout(this@TimePicker.context)
            layoutManager = lm
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The snap and read are posted so they run after the scroll callback returns.
                    this@TimePicker.post {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val pos = lm.center()
                            onTimeChange(hour = hoursAdapter.getValueOfItem(pos))
                        }
                    }
                }
            })
            adapter = hoursAdapter
            setHasFixedSize(false)
        }
    }

    private fun configMinutes() {
        // Yields 0, 5, ..., 55: twelve values.
        minutesAdapter.setItems((0..60 - minutesStep step minutesStep).toList())
        binding.rvMinutes.apply {
            val lm = CarouselEffectLinearLayout(this@TimePicker.context)
            layoutManager = lm
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    this@TimePicker.post {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val pos = lm.center()
                            onTimeChange(minutes = minutesAdapter.getValueOfItem(pos))
                        }
                    }
                }
            })
            adapter = minutesAdapter
            setHasFixedSize(false)
        }
    }

    // Callback when the time changes
    private fun onTimeChange(hour: Int? = this.hour, minutes: Int? = this.minutes) {
        // Default arguments keep whichever field did not change, so each list updates only its own
        // value; the listener stays silent until both are non-null.
        this.hour = hour
        this.minutes = minutes
        if (hour != null && minutes != null) {
            listener?.onChange(hour, this.minutes!!)
        }
    }

    // Method only to set the time externally, trying to scroll to the value
    fun setTime(hour: Int, minutes: Int) {
        // Backward targets move two rows earlier, because a forward smooth scroll leaves the
        // target as the bottom of three rows and a backward one leaves it on top, while the middle
        // row is read. For hour 7, a forward scroll targets initPoint+8, which ends at the bottom;
        // a backward scroll targets initPoint+6, which ends at the top. Either way, 7 lands in the
        // middle.
        val newHour = if (hour < (this.hour ?: 0)) hour - 2 else hour
        val newMinutes = if (minutes < (this.minutes ?: 0)) minutes - (2 * minutesStep) else minutes
        binding.rvHour.smoothScrollToPosition(hoursAdapter.getPosition(newHour).toInt() + 1)
        // Minutes become list indexes by dividing by the step, so 22 targets the row for 20.
        binding.rvMinutes.smoothScrollToPosition(minutesAdapter.getPosition(newMinutes / minutesStep).toInt() + 1)
    }

    private fun initClock(hour: Int, minutes: Int) {
        // Jumping one or two rows before initPoint leaves the row that setTime targets below the
        // three visible rows, so the smooth scroll has distance to cover.
        val newHour = if (hour == 0) -2 else -1
        val newMinutes = if (minutes == 0) -2 else -1
        binding.rvHour.scrollToPosition(hoursAdapter.getPosition(newHour).toInt())
        binding.rvMinutes.scrollToPosition(minutesAdapter.getPosition(newMinutes).toInt())
        setTime(hour, minutes)
    }

    fun setListener(listener: OnTimeListener) {
        this.listener = listener
    }
}
