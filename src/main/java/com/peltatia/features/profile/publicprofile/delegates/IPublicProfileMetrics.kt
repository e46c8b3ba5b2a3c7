/*
 * Declares the setters for trip count, CO2 amount and the rating with its count.
 */
package com.peltatia.features.profile.publicprofile.delegates

interface IPublicProfileMetrics {

    fun setCo2Metric(co2Metric: Int)
    fun setInvitationsCounter(ratingNumber: Float?, totalRatings: Int?)
    fun setTravelMetric(travelMetric: Int)
}
