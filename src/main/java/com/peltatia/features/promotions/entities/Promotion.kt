/*
 * Gson model of one promotion as returned by the API; every field is nullable with a null default.
 */
package com.peltatia.features.promotions.entities

import com.google.gson.annotations.SerializedName

data class Promotion(

    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null
)
