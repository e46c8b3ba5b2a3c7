/*
 * Lists routine days, one DayViewHolder per day, all sharing the same TripOptions listener.
 * Setting listOfDays replaces the whole list and rebinds every row. Each row's add button reports
 * only its weekday number to addNewTrip.
 */
package com.peltatia.features.routine.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.databinding.ItemRoutineDayBinding
import com.peltatia.features.commons.trip.TripOptions

class RoutineDayAdapter(
    private val listener: TripOptions,
    private val addNewTrip: (Int) -> Unit
) : RecyclerView.Adapter<DayViewHolder>() {

    var listOfDays: List<RoutineDay> = emptyList()
        set(value) {
            field = value
            // Refreshes every row with no per-item diff, so even a one-trip change rebinds every
            // day.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder =
        DayViewHolder(
            ItemRoutineDayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener
        )

    override fun getItemCount(): Int  = listOfDays.size

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // The callback ignores the day DayViewHolder passes. At click time it re-reads listOfDays
        // at the bound position and forwards only dayOfWeek, such as 2 for Monday.
        holder.bind(listOfDays[position]) { addNewTrip(listOfDays[position].dayOfWeek) }
    }
}
