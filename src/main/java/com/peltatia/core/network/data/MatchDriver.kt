/*
 * Match seen from the driver's side, whose commute is a CommuteDriver. The Gson names equal the
 * property names, so Gson and the Moshi adapter named after this class use the same JSON keys.
 */
package com.peltatia.core.network.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MatchDriver(
    @SerializedName("commute") override val commute: CommuteDriver,
    @SerializedName("route") override val route: Route,
    @SerializedName("userData") override var userData: UserDataResponse?,
    @SerializedName("extraTime") override val extraTime: Int,
    @SerializedName("price") override val price: Int,
    @SerializedName("discount") override val discount: Int
   ) : Match, Serializable
