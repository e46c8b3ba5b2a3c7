/*
 * Holds a vehicle mapped by Gson from these JSON keys. Only id has no default; the other four
 * fields default to null.
 */
package com.peltatia.core.network.data

import com.google.gson.annotations.SerializedName

data class Vehicle(
    @SerializedName("id")
    val id: Int,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("plate")
    val plate: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("environment_qualification")
    val environment_qualification: String? = null
)
