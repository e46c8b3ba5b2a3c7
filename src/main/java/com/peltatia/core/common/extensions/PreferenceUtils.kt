/*
 * Stores small pieces of app state in one private SharedPreferences file: a selected Country kept
 * as Gson JSON, one-shot "first time seeing" flags, a pending deep link with its source flag, and
 * a hoop-mode switch. Each getter reads with a fixed default, and each setter writes through the
 * androidx edit extension, which applies the change asynchronously by default. Every instance
 * opens the same named file, so a value written through one instance is read back by any other.
 */
package com.peltatia.core.common.extensions

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.peltatia.core.network.data.Country

class PreferenceUtils(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
    private val gson: Gson = Gson()

    /**
     * Returns null when nothing is stored, because Gson.fromJson returns null for a null string
     * instead of throwing.
     */
    fun getSelectedCountry(): Country? = gson.fromJson(preferences.getString(COUNTRY_KEY, null), Country::class.java)

    fun setSelectedCountry(country: Country) {
        val json = gson.toJson(country)
        preferences.edit {
            putString(COUNTRY_KEY, json)
        }
    }

    /**
     * Reads true until the matching setter runs, and the setter can only write false. The same
     * holds for the other first-time flags, and only clear() brings them back to true.
     */
    fun getFirstTimeSeeingVerificationFeature() = preferences.getBoolean(VERIFICATION_KEY, true)

    fun setFirstTimeSeeingVerificationFeature() {
        preferences.edit {
            putBoolean(VERIFICATION_KEY, false)
        }
    }

    fun getFirstTimeSeeingFavoriteUsersFeature() = preferences.getBoolean(FAVORITE_USERS_KEY, true)

    fun setFirstTimeSeeingFavoriteUsersFeature() {
        preferences.edit {
            putBoolean(FAVORITE_USERS_KEY, false)
        }
    }

    fun getFirstTimeSeeingCommuteCreation() = preferences.getBoolean(COMMUTE_CREATION_KEY, true)

    fun setFirstTimeSeeingCommuteCreation() {
        preferences.edit {
            putBoolean(COMMUTE_CREATION_KEY, false)
        }
    }

    /**
     * first is the source flag and reads false when unset. second is the saved link and reads null
     * when unset or after removeDeepLink.
     */
    fun getDeepLink() =
        Pair(
            first = preferences.getBoolean(IS_FROM_ADJUST_KEY, false),
            second = preferences.getString(DEEPLINK_KEY, null)
        )

    /**
     * Both keys are written in a single edit, so they are stored together.
     */
    fun saveDeepLink(isFromAdjust: Boolean, deeplink: String) {
        preferences.edit {
            putBoolean(IS_FROM_ADJUST_KEY, isFromAdjust)
            putString(DEEPLINK_KEY, deeplink)
        }
    }

    /**
     * Afterwards getDeepLink returns (false, null).
     */
    fun removeDeepLink() {
        preferences.edit {
            remove(IS_FROM_ADJUST_KEY)
            remove(DEEPLINK_KEY)
        }
    }

    /**
     * Reads true when nothing has been saved yet.
     */
    fun getHoopMode() = preferences.getBoolean(HOOP_MODE_KEY, true)

    fun setHoopMode(isHoop: Boolean) {
        preferences.edit {
            putBoolean(HOOP_MODE_KEY, isHoop)
        }
    }

    /**
     * Wipes every key in this file, so the country reads null, the first-time flags and hoop mode
     * read true, and the deep link reads (false, null).
     */
    fun clear() {
        preferences.edit {
            clear()
        }
    }

    companion object {
        private const val APP_PREFERENCES = "APP_PREFERENCES"
        private const val COUNTRY_KEY = "COUNTRY_KEY"
        private const val VERIFICATION_KEY = "VERIFICATION_KEY"
        private const val FAVORITE_USERS_KEY = "FAVORITE_USERS_KEY"
        private const val COMMUTE_CREATION_KEY = "COMMUTE_CREATION_KEY"
        private const val IS_FROM_ADJUST_KEY = "IS_FROM_ADJUST_KEY"
        private const val DEEPLINK_KEY = "DEEPLINK_KEY"
        private const val HOOP_MODE_KEY = "HOOP_MODE_KEY"
    }
}
