/*
 * Shows a fixed list of travellers as avatar images in a RecyclerView. onCreateViewHolder inflates
 * one LayoutTripUserBinding row per holder, and onBindViewHolder looks up the Traveller at the
 * position and passes it to the holder. The holder then starts a Glide load of that traveller's
 * avatar into the row image. The list is set once at construction, and the default empty list
 * gives zero rows.
 */
package com.peltatia.features.home_refactored.ui.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.peltatia.core.R
import com.peltatia.core.databinding.LayoutTripUserBinding
import com.peltatia.core.network.data.Traveller

class TravellersRecyclerAdapter(
    private val items: List<Traveller> = emptyList(),
) :
    RecyclerView.Adapter<TravellersRecyclerAdapter.TravellerViewHolder>() {

    inner class TravellerViewHolder(private val binding: LayoutTripUserBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Starts an asynchronous Glide load into userImage. Glide shows the fallback drawable when
         * avatarUrl is null. The returned target is not used by onBindViewHolder.
         */
        fun bind(item: Traveller): ViewTarget<ImageView, Drawable> {
            return Glide.with(binding.root.context)
                .load(item.avatarUrl)
                .fallback(R.drawable.ic_avatar_default)
                .into(binding.userImage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravellerViewHolder {
        val binding = LayoutTripUserBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)

        return TravellerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TravellerViewHolder, position: Int) {
        // The position is always in 0 until items.size, because getItemCount reports items.size.
        val item = items[position]
        holder.bind(item)

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
