package com.peltatia.features.tripHistory.entities

/**
 * id is required, but uri may be null.
 */
data class RouteInfo(
    val id: Int,
    val uri: String?
)
