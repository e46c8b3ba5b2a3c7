/*
 * Pairs a route id with an optional uri as a Serializable value.
 */
package com.peltatia.features.tripHistory.entities

import java.io.Serializable

data class RouteInfo(
    val id: Int,
    val uri: String?
) : Serializable
