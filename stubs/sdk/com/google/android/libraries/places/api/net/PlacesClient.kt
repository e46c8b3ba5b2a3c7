// Stand-in for the Google Places SDK, which is not served here: only the members the app calls.
// Suggestions come from Android's own Geocoder, looked up off the main thread; where the device
// has no geocoder the answer is an empty list.
package com.google.android.libraries.places.api.net

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import java.util.Locale
import java.util.concurrent.Executors

class PlacesClient internal constructor(private val context: Context, private val locale: Locale) {

    /**
     * Looks the query up by name. Each address found becomes a prediction whose main text is its
     * first comma-separated part and whose secondary text is the rest. A geocoder error fails the task.
     */
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = request.query
        if (query.isNullOrBlank() || !Geocoder.isPresent()) {
            return Tasks.forResult(FindAutocompletePredictionsResponse(emptyList()))
        }
        return Tasks.call(executor) {
            @Suppress("DEPRECATION")
            val addresses = Geocoder(context, locale).getFromLocationName(query, MAX_RESULTS).orEmpty()
            FindAutocompletePredictionsResponse(addresses.mapNotNull { toPrediction(it) }.distinctBy { it.key() })
        }
    }

    private fun toPrediction(address: Address): AutocompletePrediction? {
        val line = if (address.maxAddressLineIndex >= 0) {
            (0..address.maxAddressLineIndex).mapNotNull { address.getAddressLine(it) }.joinToString(", ")
        } else {
            listOfNotNull(address.featureName, address.locality, address.adminArea, address.countryName)
                .distinct().joinToString(", ")
        }
        if (line.isBlank()) return null
        val primary = line.substringBefore(", ").trim()
        val secondary = line.substringAfter(", ", "").trim()
        return AutocompletePrediction(primary, secondary)
    }

    private fun AutocompletePrediction.key(): String =
        getPrimaryText(null).toString() + "\n" + getSecondaryText(null).toString()

    private companion object {
        const val MAX_RESULTS = 5
        val executor = Executors.newSingleThreadExecutor()
    }
}
