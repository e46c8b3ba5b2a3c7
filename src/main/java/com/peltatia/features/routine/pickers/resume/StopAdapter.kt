/*
 * Shows one row per address and PointType pair, inflating the resume stop layout for each. A tap
 * on a row's edit control reports that row's PointType to the constructor callback. Assigning a
 * new stops list triggers a full rebind.
 */
package com.peltatia.features.routine.pickers.resume

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltatia.core.databinding.ItemStopResumeBinding
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.features.routine.create.add_point.PointType

class StopAdapter(private val listener: (PointType) -> Unit) : RecyclerView.Adapter<StopViewHolder>() {

    /**
     * Each entry pairs the address shown in a row with the PointType passed back on edit.
     */
    var stops: List<Pair<AddressHolder, PointType>> = listOf()
        set(value) {
            notifyDataSetChanged()
            field = value
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StopViewHolder {
        val binder = ItemStopResumeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return StopViewHolder(binder)
    }

    override fun getItemCount() = stops.size

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
        val (item, type) = stops[position]

        // The row's callback ignores its own argument and always reports this position's type.
        holder.bind(item, type) { listener(type) }

    }


}
