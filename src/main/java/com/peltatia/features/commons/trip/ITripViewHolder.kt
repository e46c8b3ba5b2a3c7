/*
 * Base for trip list rows: each subclass fills its view from one Trip and wires up the TripOptions
 * callbacks.
 */
package com.peltatia.features.commons.trip

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.peltatia.core.domain.commutes.Trip

abstract class ITripViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Trip, listener: TripOptions)
}
