/*
 * Holds a picked location with display extras (icon, tag, name), coordinates and postal parts. The
 * second constructor builds one from an android.location.Address, leaving icon and tag null.
 */
package com.peltatia.mappicker

import android.graphics.drawable.Drawable
import android.location.Address

import java.io.Serializable

data class CustomAddress(
    val drawable: Drawable? = null,
    val tag: String? = null,
    val name: String?,
    val latitude: Double,
    val longitude: Double,
    val street: String,
    val zip: String?,
    val city: String?,
    val region: String?,
    val country: String?
) : Serializable {
    /**
     * The name joins thoroughfare and featureName, with empty text for a missing part.
     */
    constructor(address: Address) : this(null, null, "${address.thoroughfare ?: ""} ${address.featureName ?: ""}", address.latitude, address.longitude, "${address.thoroughfare} ${address.featureName}", address.postalCode, address.locality, address.adminArea, address.countryName)
}
