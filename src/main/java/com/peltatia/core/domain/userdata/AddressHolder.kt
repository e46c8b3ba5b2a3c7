/*
 * Holds one address, built from an AddressResponse and converted back to one. It also picks a
 * display title and an icon from the address type. The fixed types HOME, WORK, SCHOOL and FITNESS
 * take app string and drawable resources, and any other type falls back to the stored alias and a
 * generic place icon.
 */
package com.peltatia.core.domain.userdata

import android.content.Context
import com.peltatia.core.R
import com.peltatia.core.network.data.AddressResponse
import com.peltatia.core.network.data.AddressType
import com.peltatia.features.tripHistory.entities.Links
import java.io.Serializable
import java.util.Date

data class AddressHolder(
    val id: Int? = null,
    var alias: String? = null,
    var name: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val street: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val region: String? = null,
    val country: String? = null,
    val type: AddressType,
    val deletedAt: Date? = null,
    val links: Links? = null
) : Serializable {

    /**
     * links is not copied from the response, so it keeps its default of null.
     */
    constructor(addressResponse: AddressResponse) : this(
        id = addressResponse.id,
        alias = addressResponse.alias,
        name = addressResponse.name,
        latitude = addressResponse.latitude,
        longitude = addressResponse.longitude,
        street = addressResponse.street,
        zip = addressResponse.zip,
        city = addressResponse.city,
        region = addressResponse.region,
        country = addressResponse.country,
        type = addressResponse.type,
        deletedAt = addressResponse.deletedAt,
    )

    /**
     * latitude and longitude must be non-null, or the !! throws a NullPointerException. A missing
     * zip is sent as "00000", and for the fixed types the alias is replaced by the localized
     * title.
     */
    fun toAddressResponse(context: Context) = AddressResponse(
        id = id,
        alias = getAlias(context),
        name = name,
        latitude = latitude!!,
        longitude = longitude!!,
        street = street,
        zip = zip ?: "00000",
        city = city,
        region = region,
        country = country,
        type = type,
        deletedAt = deletedAt
    )

    /**
     * For the four fixed types the stored alias is ignored. For any other type the alias is
     * returned as is, and it may be null.
     */
    fun getAlias(context: Context): String? {
        return when (type) {
            AddressType.HOME -> context.getString(R.string.common_home_title)
            AddressType.WORK -> context.getString(R.string.common_work_title)
            AddressType.SCHOOL -> context.getString(R.string.common_university_title)
            AddressType.FITNESS -> context.getString(R.string.common_gym_title)
            else -> alias
        }
    }

    /**
     * Returns a drawable resource id, with ic_place for every type not listed.
     */
    fun getDrawableId() = when (type) {
        AddressType.HOME -> R.drawable.ic_home_gray
        AddressType.WORK -> R.drawable.ic_work_purple
        AddressType.SCHOOL -> R.drawable.ic_uni
        AddressType.FITNESS -> R.drawable.ic_gym
        else -> R.drawable.ic_place
    }

    /**
     * True only when id is null, whatever the other fields hold.
     */
    fun isNull() = id == null
}
