/*
 * One search suggestion: two display titles and a place identifier.
 */
package com.peltatia.mappicker

data class SearchPlace(
    val primaryTitle: String,
    val secondaryTitle: String,
    val placeId: String
)
