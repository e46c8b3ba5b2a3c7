/*
 * Runs the SDK entry point as a process-wide singleton. Builder.build stores a new HoopKit as the
 * current instance and attaches HoopInitializers, whose callback marks the instance current at
 * that moment as ready. launch works only after that callback: it saves the theme, sets hoop mode
 * and passes token and provider to HoopInitializers. destroy clears the singleton, so launch
 * throws until build runs again.
 */
package com.peltatia.core.sdk

import android.content.Context
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.saveThemePrefs
import com.peltatia.core.init.HoopInitializers

class HoopKit private constructor(
    private val token: String,
    private val provider: String,
    private val primaryColor: String,
    private val secondaryColor: String,
    private val customLogo: String
) {

    private var instanceInitialized: Boolean = false

    fun launch(context: Context) {

        // Throws the "null" error as well when HoopInitializers has no instance to launch with
        instance?.let {
            // The flag checked belongs to this object, and only an attach callback that runs while
            // this object is the current instance sets it.
            if (!instanceInitialized) throw IllegalStateException("HoopKit instance is not yet initialized. Please call HoopKit.Builder(...).build() before calling launch().")
            context.saveThemePrefs(
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                logoString = customLogo
            )
            // Hoop mode is on only when the host app's package name contains com.peltatia.
            PreferenceUtils(context).setHoopMode(context.applicationContext.packageName.contains(HOOP_CARPOOL))
            HoopInitializers.getInstance()?.launchHoop(context, token, provider)
        } ?: throw IllegalStateException("HoopKit instance is null. Please call HoopKit.Builder(...).build() first.")
    }

    fun destroy() {
        HoopInitializers.detach()
        // Clearing the instance after detaching means a late attach callback finds no instance and
        // marks nothing ready.
        instanceInitialized = false
        instance = null
    }

    class Builder(
        private val context: Context,
        private val clientId: Int,
        private val clientSecret: String,
        private val token: String,
        private val provider: String,
        private val primaryColor: String = GREEN_HOOP_COLOR,
        private val secondaryColor: String = PURPLE_HOOP_COLOR,
        private val customLogo: String = HOOP_LOGO
    ) {
        fun build(): HoopKit {
            val hoopKit = HoopKit(token, provider, primaryColor, secondaryColor, customLogo)
            // The instance is stored before attach, so a callback that fires during attach already
            // marks this new object.
            instance = hoopKit
            HoopInitializers.attach(context, clientId, clientSecret) {
                getInstance()?.instanceInitialized = true
            }
            // Falls back to the local object when the instance has been cleared, for example by
            // destroy.
            return getInstance() ?: hoopKit
        }
    }

    companion object {
        private var instance: HoopKit? = null
        /**
         * Hex colour defaults used when the Builder is given no theme colours.
         */
        private const val GREEN_HOOP_COLOR = "#50EFD1"
        private const val PURPLE_HOOP_COLOR = "#7A59E4"
        private const val HOOP_CARPOOL = "com.peltatia"
        private const val HOOP_LOGO = "https://assets.example/brand/logo.svg"

        fun getInstance(): HoopKit? = instance
    }
}
