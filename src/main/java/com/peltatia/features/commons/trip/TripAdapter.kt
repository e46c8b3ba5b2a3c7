/*
 * Feeds a RecyclerView from the trips list. The row holder kind is chosen from the TripType given
 * at construction rather than per item, since viewType is ignored. Every bound row gets the same
 * TripOptions listener, so all row actions report back to one place.
 */
package com.peltatia.features.commons.trip

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltatia.core.databinding.ItemTripResumeBinding
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.features.home.commutes.NextTripViewHolder
import com.peltatia.features.routine.list.RoutineTripViewHolder

class TripAdapter(
    private val listener: TripOptions,
    private val typeOfTrip: TripType
) : RecyclerView.Adapter<ITripViewHolder>() {
    /**
     * Read directly by getItemCount and onBindViewHolder; assigning a new list does not by itself
     * tell the RecyclerView to redraw.
     */
    var trips: List<Trip> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ITripViewHolder =
        when (typeOfTrip) {
            // Both kinds inflate the same row layout unattached, because the RecyclerView adds the
            // view itself.
            TripType.ROUTINE_TRIP -> RoutineTripViewHolder(
                ItemTripResumeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TripType.NEXT_TRIP -> NextTripViewHolder(
                ItemTripResumeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    override fun getItemCount(): Int {
        return trips.size
    }

    override fun onBindViewHolder(holder: ITripViewHolder, position: Int) {
        holder.bind(trips[position], listener)
    }

    fun getItem(position: Int) = trips[position]
}
