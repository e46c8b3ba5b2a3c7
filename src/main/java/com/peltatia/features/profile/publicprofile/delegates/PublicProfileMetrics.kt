/*
 * Writes trip count, CO2 amount and rating into the metrics binding as plain text. Missing rating
 * data is shown as zero.
 */
package com.peltatia.features.profile.publicprofile.delegates

import com.peltatia.core.R
import com.peltatia.core.databinding.PublicProfileMetricsBinding

class PublicProfileMetrics(
    private val binding: PublicProfileMetricsBinding
) : IPublicProfileMetrics {


    override fun setTravelMetric(travelMetric: Int) {
        binding.tvNumTrips.text = travelMetric.toString()
    }

    override fun setCo2Metric(co2Metric: Int) {
        binding.tvCo2Amount.text = co2Metric.toString()
    }

    override fun setInvitationsCounter(ratingNumber: Float?, totalRatings: Int?) {
        // With totalRatings = 12, the title is the rating label, a line break, then "(12)". A null
        // count gives "(0)".
        val invitationTexts = "${binding.root.context.getString(R.string.common_rating)}\n(${totalRatings ?: ZERO})"
        binding.tvRatingTitle.text = invitationTexts
        // A rating of 4.5 shows as "4.5", and null shows as "0.0".
        binding.tvRatingNumber.text = (ratingNumber?: ZERO.toFloat()).toString()
    }

    companion object {
        private const val ZERO = 0
    }

}
