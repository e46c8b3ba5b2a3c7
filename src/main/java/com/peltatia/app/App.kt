/*
 * Runs app-wide setup when the process starts. It attaches HoopInitializers and launches the
 * instance it hands back to the callback, then passes the Firebase push token to that instance
 * once the token arrives, and detaches on termination.
 */
package com.peltatia.app

import android.app.Application
import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.peltatia.BuildConfig
import com.peltatia.core.init.HoopInitializers

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        HoopInitializers.attach(
            context = this,
            clientId = BuildConfig.CLIENT_ID,
            apiKey = "YOUR_API_KEY",
            hoopInitializersListener = { hoopInstance ->
                hoopInstance.launchHoop(this)
            }
        )

        // The token request runs separately from the attach callback. If HoopInitializers.instance
        // is still null when it completes, the token is skipped here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                HoopInitializers.instance?.setPushToken(token)
            }
        }

    }

    override fun onTerminate() {
        super.onTerminate()
        HoopInitializers.detach()
    }
}
