/*
 * Carries an address record received from the network and maps it to the domain AddressHolder. It
 * implements Serializable. Latitude, longitude and type are required constructor arguments, while
 * every other field defaults to null when omitted.
 */
package com.peltatia.core.network.data

import com.peltatia.core.domain.userdata.AddressHolder
import java.io.Serializable
import java.util.Date

data class AddressResponse(
    val id: Int? = null,
    val alias: String? = null,
    val name: String? = null,
    val latitude: String,
    val longitude: String,
    val street: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val region: String? = null,
    val country: String? = null,
    val type: AddressType,
    val deletedAt: Date? = null
) : Serializable {
    /**
     * Maps fields one-to-one. Coordinates stay strings and are not parsed.
     */
    fun toAddressHolder() = AddressHolder(
        id = id,
        alias = alias,
        name = name,
        latitude = latitude,
        longitude = longitude,
        street = street,
        zip = zip,
        city = city,
        region = region,
        country = country,
        type = type,
        deletedAt = deletedAt
    )
}
