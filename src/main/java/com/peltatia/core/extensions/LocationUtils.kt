/*
 * Finds the time-zone id for a coordinate. When the user's data has loaded, it searches only the
 * bounding region of the user's selected supported country, and otherwise the whole world. If the
 * user's data has not loaded, it returns the device's default zone, and it returns null on any
 * exception.
 */
package com.peltatia.core.extensions

import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.domain.countries.SupportedCountries
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.fluxy.Result

import us.dustinj.timezonemap.TimeZoneMap

class LocationUtils(private val userStore: UserDataStore) {

    fun getTimeZoneId(latitude: Double, longitude: Double): String? {
        return try {
            // Only a Success result carries a country id; every other state falls through to the
            // device zone.
            if (userStore.state.userData is Result.Success) {
                val selectedCountry = (userStore.state.userData as Result.Success<UserDataHolder>).value.countryId
                val selectedCountryRegion = SupportedCountries.values()
                    .firstOrNull { it.countryId == selectedCountry?.toInt() }
                    ?.minMaxLatLongRegion
                // If no supported country matches, or the regional map finds no zone overlapping
                // the point, the elvis operator retries on the worldwide map.
                val timeZone = selectedCountryRegion?.let {
                    TimeZoneMap.forRegion(
                        it.first.latitude, it.first.longitude, it.second.latitude,
                        it.second.longitude
                    ).getOverlappingTimeZone(
                        latitude, longitude
                    )
                } ?: TimeZoneMap.forEverywhere().getOverlappingTimeZone(latitude, longitude)
                // This is still null when even the worldwide map has no zone at the point.
                return timeZone?.zoneId
            } else {
                java.util.TimeZone.getDefault().id
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
