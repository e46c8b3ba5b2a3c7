/*
 * Part of the host, not of the app: the AppsFlyer SDK has a class implementing this listener of the
 * optional install-referrer library com.miui.referrer, which is not in the build. A device's runtime
 * loads the SDK without it, but the JVM's verifier has to load the interface to check that class
 * when the SDK initialises. This declares the interface only; without the library's client the SDK
 * skips that referrer, as it does on a device without it.
 */
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}
