/*
 * Supplies a RecyclerView with one filter row per trip in tripList, inflating each row from its
 * item binding. The row count follows the list size, which is passed in at construction and
 * defaults to empty.
 */
package com.peltatia.features.tripHistory.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltatia.core.databinding.ItemTripHistoryFilterBinding
import com.peltatia.core.domain.commutes.Trip

class TripHistoryFiltersAdapter(
    private var tripList: List<Trip> = emptyList(),
    private val onClickItem: (Trip) -> Unit,
) : RecyclerView.Adapter<TripHistoryFiltersAdapter.TripHistoryFiltersViewHolder>() {

    inner class TripHistoryFiltersViewHolder(
        private val binding: ItemTripHistoryFilterBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind() = Unit
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripHistoryFiltersViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself; attaching here
        // would give the view a parent twice and throw.
        val binding = ItemTripHistoryFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return TripHistoryFiltersViewHolder(binding)
    }

    /**
     * With the default empty list this is zero, so no rows are created.
     */
    override fun getItemCount(): Int {
        return tripList.size
    }

    override fun onBindViewHolder(holder: TripHistoryFiltersViewHolder, position: Int) {
    }
}
