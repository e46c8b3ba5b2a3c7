/*
 * Match seen from the passenger's side, with the same fields as MatchDriver except that commute is
 * a CommutePassenger from the common package. The Gson keys equal the property names, so both
 * libraries read and write the same JSON keys.
 */
package com.peltatia.core.network.data

import com.google.gson.annotations.SerializedName
import com.peltatia.core.common.network.data.CommutePassenger
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MatchPassenger(
    @SerializedName("commute") override val commute: CommutePassenger,
    @SerializedName("route") override val route: Route,
    @SerializedName("userData") override var userData: UserDataResponse?,
    @SerializedName("extraTime") override val extraTime: Int,
    @SerializedName("price") override val price: Int,
    @SerializedName("discount") override val discount: Int,
): Match, Serializable
