/*
 * Pairs a filter type with its name; both are required non-null strings.
 */
package com.peltatia.features.tripHistory.entities

data class FilterButtonHolder(
    val filterType: String,
    val filterName:String
)
