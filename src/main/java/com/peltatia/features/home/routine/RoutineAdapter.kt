/*
 * Feeds a list of routine days to DayHolder rows, one row per day, and routes trip options and
 * add-trip requests back to its owner.
 */
package com.peltatia.features.home.routine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.databinding.ItemRoutineDayBinding
import com.peltatia.features.commons.trip.TripOptions
import com.peltatia.features.routine.list.RoutineDay

class RoutineAdapter(
  private val listener: TripOptions,
  private val addNewTrip: (Int) -> Unit
) : RecyclerView.Adapter<DayHolder>() {

  var listOfDays: List<RoutineDay> = emptyList()
    set(value) {
      this.notifyDataSetChanged()
      field = value
    }

  override fun getItemCount() = listOfDays.size

  /**
   * Every holder gets the same TripOptions listener passed in at construction.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DayHolder(
    ItemRoutineDayBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    listener
  )

  override fun onBindViewHolder(holder: DayHolder, position: Int) {
    // addNewTrip receives the bound day's dayOfWeek, not the row position.
    holder.bind(listOfDays[position]) {
      addNewTrip(listOfDays[position].dayOfWeek)
    }
  }
}
