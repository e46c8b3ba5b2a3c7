/*
 * Trip counts keyed by year string, then month string.
 */
package com.peltatia.features.tripHistory.entities

data class CounterData(
    val data: Map<String, Map<String, Int>>? = null
)
