/*
 * Shows a flat list of PromotionHolder entries in a RecyclerView, drawing each entry as either a
 * section header or a promotion card. getItemViewType reads the entry's isHeader flag to pick the
 * type, onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the entry to
 * that holder's bind. The whole list is swapped through updatePromotionsList, which redraws every
 * row.
 */
package com.peltatia.features.promotions.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.databinding.ItemPromotionBinding
import com.peltatia.core.databinding.ItemPromotionSeparatorBinding
import com.peltatia.features.promotions.entities.PromotionHolder
import com.peltatia.features.promotions.entities.PromotionType

internal class PromotionsRecyclerViewAdapter(
	private var promotions: List<PromotionHolder> = listOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	companion object {
		/**
		 * These view type codes are returned by getItemViewType and matched in onCreateViewHolder,
		 * so they must stay distinct; any other code throws.
		 */
		private const val HEADER_VIEW_TYPE = 0
		private const val PROMOTION_VIEW_TYPE = 1
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			HEADER_VIEW_TYPE -> HeaderViewHolder(
				ItemPromotionSeparatorBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
			PROMOTION_VIEW_TYPE -> PromotionViewHolder(
				ItemPromotionBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
			else -> throw IllegalArgumentException("Invalid view type in $this")
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// A header holder receives only the entry's type string, while a promotion holder receives
		// the whole entry.
		when (holder) {
			is HeaderViewHolder -> holder.bind(promotions[position].type)
			is PromotionViewHolder -> holder.bind(promotions[position])
		}
	}

	override fun getItemCount(): Int {
		return promotions.size
	}

	override fun getItemViewType(position: Int): Int {
		// isHeader is a nullable Boolean, so both null and false make the row a promotion card.
		return if (promotions[position].isHeader == true) HEADER_VIEW_TYPE else PROMOTION_VIEW_TYPE
	}

	fun updatePromotionsList(promotionsList: List<PromotionHolder>) {
		// List equality compares element by element, so a new list with equal contents skips the
		// redraw.
		if (promotionsList == promotions) {
			return
		}

		promotions = promotionsList
		notifyDataSetChanged()
	}

	inner class HeaderViewHolder(private val binding: ItemPromotionSeparatorBinding) : RecyclerView.ViewHolder(
		binding.root
	) {
		fun bind(type: String?) {
			// A null or blank type hides the header row by calling gone().
			if (type.isNullOrBlank()) {
				binding.root.gone()
				return
			}

			when {
				// Only the passenger and driver type values get a label; any other string hides
				// the row.
				type == PromotionType.PASSENGER.value -> {
					binding.promotionSeparatorText.setText(binding.root.context.getString(R.string.common_passenger))
				}
				type == PromotionType.DRIVER.value -> {
					binding.promotionSeparatorText.setText(binding.root.context.getString(R.string.common_driver))
				}
				else -> binding.root.gone()
			}
		}
	}

	inner class PromotionViewHolder(private val binding: ItemPromotionBinding) : RecyclerView.ViewHolder(
		binding.root
	) {
		fun bind(item: PromotionHolder) {
			// Each optional field follows the same rule: null or blank calls gone(), otherwise the
			// view is set visible and filled. Setting VISIBLE again matters because a recycled
			// holder may have been hidden for an earlier item.
			item.imageUrl?.let {
				if (it.isNotBlank()) {
					binding.promotionImage.visibility = View.VISIBLE
					// Glide loads the URL asynchronously and sets the image when it arrives.
					Glide.with(binding.root.context).load(it).into(binding.promotionImage)
				} else {
					binding.promotionImage.gone()
				}
			} ?: binding.promotionImage.gone()

			item.title?.let {
				if (it.isNotBlank()) {
					binding.promotionTitle.visibility = View.VISIBLE
					binding.promotionTitle.text = it
				} else {
					binding.promotionTitle.gone()
				}
			} ?: binding.promotionTitle.gone()

			item.description?.let {
				if (it.isNotBlank()) {
					binding.promotionDescription.visibility = View.VISIBLE
					binding.promotionDescription.text = it
				} else {
					binding.promotionDescription.gone()
				}
			} ?: binding.promotionDescription.gone()
		}
	}

}
