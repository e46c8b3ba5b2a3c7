/*
 * Holds one location fix sent in a tracking upload, and Gson writes each field under its short
 * JSON key.
 */
package com.peltatia.features.geolocation.entities

import com.google.gson.annotations.SerializedName

data class GeolocationTrackingRequest(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double,
    @SerializedName("acc") val acc: Int,
    @SerializedName("ts") val ts: String,
)
