/*
 * Part of the host, not of the app: the device's geocoding service. Robolectric's geocoder knows no
 * places, so names and points are looked up in this short list of places, as a geocoding service
 * would; the Places stand-in (stubs/sdk) asks the geocoder, so its suggestions come from it too.
 */
package com.peltatia.host

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

@Implements(Geocoder::class)
class PlaceListGeocoder {

    /** The places whose address line has every word of [locationName]. */
    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        places.filter { place -> locationName.split(' ', ',').filter { it.isNotBlank() }.all { place.getAddressLine(0).contains(it, true) } }
            .take(maxResults)

    /** The places nearest to the point first. */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        places.sortedBy { (it.latitude - latitude) * (it.latitude - latitude) + (it.longitude - longitude) * (it.longitude - longitude) }
            .take(maxResults)

    companion object {
        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true

        private val places = listOf(
            place("Calle de Alcala", "1", "28014", 40.4189, -3.6919),
            place("Paseo de la Castellana", "200", "28046", 40.4632, -3.6890),
            place("Gran Via", "28", "28013", 40.4202, -3.7019),
            place("Calle de Serrano", "41", "28001", 40.4260, -3.6866),
            place("Calle de Toledo", "77", "28005", 40.4080, -3.7110),
        )

        private fun place(street: String, number: String, zip: String, latitude: Double, longitude: Double) =
            Address(Locale("es", "ES")).apply {
                thoroughfare = street
                featureName = number
                postalCode = zip
                locality = "Madrid"
                adminArea = "Madrid"
                countryName = "Spain"
                setAddressLine(0, "$street $number, Madrid, Spain")
                this.latitude = latitude
                this.longitude = longitude
            }
    }
}
