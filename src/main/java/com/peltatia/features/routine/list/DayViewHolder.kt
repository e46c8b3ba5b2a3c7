/*
 * Renders one routine day as a card: a weekday label, an add-trip button tinted with the secondary
 * color, and a nested list of that day's trips. The holder keeps one TripAdapter, and bind hands
 * it each day's trips. bind also wires the button to the caller's callback with the bound day.
 * configSwipe pairs a swipe background layout with each direction and passes them, a
 * trip-forwarding listener and a styling lambda to Swiped. The END background depends on the
 * swiped holder's driver mode.
 */
package com.peltatia.features.routine.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.R
import com.peltatia.core.common.extensions.printShadow
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemRoutineDayBinding
import com.peltatia.core.databinding.SwipeActionLayoutBinding
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.features.commons.Direction
import com.peltatia.features.commons.OnSwipeListener
import com.peltatia.features.commons.Swiped
import com.peltatia.features.commons.trip.TripAdapter
import com.peltatia.features.commons.trip.TripOptions
import com.peltatia.features.commons.trip.TripType

class DayViewHolder(
    private val binding: ItemRoutineDayBinding,
    private val optionListener: TripOptions
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and reused on every bind, so rebinding swaps the trips rather than
     * the adapter; ROUTINE_TRIP tells it which kind of trip rows to show.
     */
    private val adapter = TripAdapter(
        optionListener,
        TripType.ROUTINE_TRIP
    )

    fun bind(item: RoutineDay, addTripListener: (RoutineDay) -> Unit) {
        binding.btAddTrip.visible()
        binding.btAddTrip.printShadow()
        // Color.parseColor throws IllegalArgumentException if getSecondaryColor returns a string
        // it cannot parse.
        binding.btAddTrip.compoundDrawableTintList = ColorStateList.valueOf(
            Color.parseColor(getSecondaryColor())
        )

        // The lambda captures this bind's item, so a recycled holder reports the day it was last
        // bound to.
        binding.btAddTrip.setOnClickListener {
            addTripListener(item)
        }

        binding.rvTrips.adapter = adapter

        // The day's trip list goes to the shared adapter, replacing the previous day's trips.
        adapter.trips = item.trips

        // Uses the Calendar numbering, where 1 is Sunday and 7 is Saturday; for example, 4 shows
        // the Wednesday string, and any value outside 1..7 leaves the label empty.
        binding.tvDatOfWeek.text = when (item.dayOfWeek) {
            // 1 --> Sunday
            1 -> binding.tvDatOfWeek.context.getString(R.string.common_sunday)
            2 -> binding.tvDatOfWeek.context.getString(R.string.common_monday)
            3 -> binding.tvDatOfWeek.context.getString(R.string.common_tuesday)
            4 -> binding.tvDatOfWeek.context.getString(R.string.common_wednesday)
            5 -> binding.tvDatOfWeek.context.getString(R.string.common_thursday)
            6 -> binding.tvDatOfWeek.context.getString(R.string.common_friday)
            // 7 --> Saturday
            7 -> binding.tvDatOfWeek.context.getString(R.string.common_saturday)
            else -> ""
        }
    }

    /**
     * START gets addBind and END gets removeBind. Swiped receives these pairs, the list, a
     * listener that turns a swiped row back into its Trip, and a lambda that styles the chosen
     * binding and returns its parentLayout.
     */
    private fun configSwipe(
        recyclerView: RecyclerView,
        adapter: TripAdapter,
        listener: (Trip, Direction) -> Unit
    ) {
        val context = recyclerView.context
        val bindingList = ArrayList<Pair<Direction, SwipeActionLayoutBinding>>()
        val removeBind = SwipeActionLayoutBinding.inflate(LayoutInflater.from(context), recyclerView, false)
        val addBind = SwipeActionLayoutBinding.inflate(LayoutInflater.from(context), recyclerView, false)

        bindingList.add(
            Pair(
            Direction.START,
            addBind
        ))

        bindingList.add(
            Pair(
            Direction.END,
            removeBind
        ))

        Swiped(
            bindingList,
            recyclerView,
            object : OnSwipeListener {

                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder,
                    position: Int,
                    direction: Direction
                ) {
                    // Reads the holder's current adapter position rather than the position
                    // argument, then looks up that trip in the passed adapter.
                    val index = viewHolder.adapterPosition
                    listener(adapter.getItem(index), direction)
                }
            },
            { binding, direction, viewHolder ->
                binding.ivIconAction.visibility = View.VISIBLE

                if (direction == Direction.END) {
                    // The cast throws ClassCastException if an END swipe reaches any other holder
                    // type.
                    viewHolder as RoutineTripViewHolder
                    // Driver mode shows the passenger icon on the passenger color; otherwise a
                    // white-tinted car icon sits on the secondary color.
                    if (viewHolder.isDriverMode) {
                        binding.ivIconAction.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_passenger_gray))
                        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.swipe_color_to_passenger))
                    } else {
                        val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_car_gray)!!
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.white))

                        binding.ivIconAction.setImageDrawable(drawable)
                        binding.root.setBackgroundColor(Color.parseColor(getSecondaryColor()))
                    }
                } else {
                    // START swipes always get the gray background and the off icon, whatever the
                    // trip's mode.
                    binding.parentLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.swipe_color_gray
                        )
                    )
                    binding.ivIconAction.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_off_gray))
                }
                binding.parentLayout
            }
        )
    }
}
