/*
 * Lookup contract resolving a LatLng or a place name to a nullable CustomAddress.
 */
package com.peltatia.mappicker.geocoder

import com.google.android.gms.maps.model.LatLng
import com.peltatia.mappicker.CustomAddress

interface MyGeocoder {
    fun getAddress(latLng: LatLng): CustomAddress?
    fun getAddress(locationName: String): CustomAddress?
}
