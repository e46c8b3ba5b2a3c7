// Stand-in for the Google Places SDK, which is not served here: only the members the app calls.
// There is no Places server here; the client answers from Android's own Geocoder.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale

object Places {
    private var apiKey: String? = null
    private var locale: Locale? = null

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    /** Keeps the key and the locale; results are asked for in that locale. */
    @JvmStatic
    fun initialize(context: Context, apiKey: String, locale: Locale) {
        this.apiKey = apiKey
        this.locale = locale
    }

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        return PlacesClient(context.applicationContext ?: context, locale ?: Locale.getDefault())
    }
}
