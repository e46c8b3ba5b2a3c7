// Stand-in for the Google Places SDK, which is not served here: only the members the app calls.
package com.google.android.libraries.places.api.model

import java.util.UUID

/** Groups the requests of one search; each new token has its own random id. */
class AutocompleteSessionToken private constructor(private val id: String) {

    override fun toString(): String = id

    companion object {
        @JvmStatic
        fun newInstance(): AutocompleteSessionToken = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}
