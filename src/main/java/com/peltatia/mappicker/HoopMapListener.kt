/*
 * Map event callbacks. Every method has an empty default body, so an implementer overrides only
 * the events it needs.
 */
package com.peltatia.mappicker

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline

interface HoopMapListener {
    /**
     * Pairs a Status with an optional address and error.
     */
    fun onStatusChanged(status: Status, address: CustomAddress?, error: Exception? = null) {}

    fun onAdditionalRouteOrMarkersAdded(
        additionalRoute: Polyline? = null,
        additionalMarkers: List<Marker>? = null
    ) {}

    fun onRouteSelected(routeHash: String) {}

    enum class Status {
        EMPTY,
        LOADING,
        FAILED,
        SUCCESS
    }
}
