/*
 * Turns coordinates or a place name into a CustomAddress using the platform Geocoder in the
 * device's default locale, keeping only the first match. Any exception is printed and yields null.
 */
package com.peltatia.mappicker.geocoder

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.peltatia.mappicker.CustomAddress
import java.util.Locale

class GoogleGeocoder(context: Context) : MyGeocoder {

    private val geoCoder = Geocoder(context, Locale.getDefault())
    override fun getAddress(latLng: LatLng): CustomAddress? {
        try {
            // Asks for at most one result; an empty list makes first() throw, and the catch below
            // turns that into a null return.
            return geoCoder.getFromLocation(latLng.latitude, latLng.longitude, MAX_RESULTS)?.first()?.let {
                CustomAddress(it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun getAddress(locationName: String): CustomAddress? {
        try {
            return geoCoder.getFromLocationName(locationName, MAX_RESULTS)?.first()?.let {
                CustomAddress(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        private const val MAX_RESULTS = 1
    }
}
