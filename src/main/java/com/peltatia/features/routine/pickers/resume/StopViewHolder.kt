/*
 * Fills one stop row in the resume list. It shows the street when present, otherwise the address
 * name, and tints the icon and edit images with the secondary color. It also sets the edit image
 * to report the stop's PointType.
 */
package com.peltatia.features.routine.pickers.resume

import androidx.recyclerview.widget.RecyclerView

import com.peltatia.core.common.utils.applyTintImageColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemStopResumeBinding
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.features.routine.create.add_point.PointType

class StopViewHolder(private val binding: ItemStopResumeBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AddressHolder, type: PointType, listener: (PointType) -> Unit) {

        binding.ivEdit.setOnClickListener {
            listener.invoke(type)
        }

        // A null or empty street falls back to item.name, so the elvis below only satisfies
        // nullability.
        binding.tvName.text = if (item.street.isNullOrEmpty()) {
            item.name
        } else {
            item.street ?: ""
        }

        // The color is read again on every bind.
        val secondaryColor = getSecondaryColor()

        binding.ivIcon.applyTintImageColor(secondaryColor)

        binding.ivEdit.applyTintImageColor(secondaryColor)

    }

}
