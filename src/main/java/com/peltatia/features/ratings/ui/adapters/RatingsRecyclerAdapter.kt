/*
 * Shows a list of RatingHolder items in a RecyclerView, with one inflated ItemRatingBinding row
 * per item. The list is replaced as a whole through updateRatings, and onBindViewHolder passes
 * each item to the view holder's bind. bind loads the rater's avatar with Glide, outlines
 * favorited raters, and sets the name and star value. It shows the comment only when the comment
 * is not blank. Tapping the rater area sends that row's rater to the onRaterClicked callback given
 * at construction.
 */
package com.peltatia.features.ratings.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.databinding.ItemRatingBinding
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.ratings.entities.RatingHolder
import io.customer.sdk.extensions.takeIfNotBlank

class RatingsRecyclerAdapter(
    private var ratings: List<RatingHolder> = emptyList(),
    private val onRaterClicked: (userTyped: UserDataHolder) -> Unit
) : RecyclerView.Adapter<RatingsRecyclerAdapter.RatingsViewHolder>() {

    companion object {
        /**
         * Star value used when the rating has no rate.
         */
        private const val DEFAULT_RATING = 0f
        private const val FAVORITE_STROKE_WIDTH = 6f
        private const val NO_FAVORITE_STROKE_WIDTH = 0f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingsViewHolder {
        val binding = ItemRatingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RatingsViewHolder(binding)
    }

    override fun getItemCount(): Int = ratings.size

    override fun onBindViewHolder(holder: RatingsViewHolder, position: Int) {
        holder.bind(ratings[position])
    }

    fun updateRatings(ratings: List<RatingHolder>) {
        this.ratings = ratings
        // Signals a full data change, so every visible row rebinds; no per-item difference is
        // computed.
        notifyDataSetChanged()
    }

    inner class RatingsViewHolder(
        private val binding: ItemRatingBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RatingHolder) = with(binding) {
            userImageLayout.domainImage.gone()
            Glide.with(root.context)
                .load(item.rater.avatarUrl)
                .fallback(R.drawable.ic_avatar_default)
                .into(userImageLayout.userImage)
            raterLayout.setOnSingleClickListener {
                onRaterClicked(item.rater)
            }

            // isFavorited is nullable; only true draws the stroke, and null counts as not
            // favorited.
            userImageLayout.userImage.strokeWidth =
                if (item.rater.isFavorited == true) FAVORITE_STROKE_WIDTH else NO_FAVORITE_STROKE_WIDTH

            raterUserName.text = item.rater.getFirstTwoWordsOfName()
            // rate is converted to Float for the RatingBar, and null falls back to 0.
            ratingBar.rating = item.rating.rate?.toFloat() ?: DEFAULT_RATING
            // Both branches set visibility because rows are recycled: a null or blank comment
            // hides the view, so a previous row's text cannot stay shown.
            item.rating.comment?.takeIfNotBlank()?.let {
                ratingMessage.text = it
                ratingMessage.visible()
            } ?: ratingMessage.gone()
        }
    }
}
