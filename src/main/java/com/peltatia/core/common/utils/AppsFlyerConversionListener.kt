package com.peltatia.core.common.utils

// Attribution is not available here: the AppsFlyer SDK is not part of this build, so no conversion
// data or deferred deep link comes from it. Only what the device holds is handed on: the deep link
// the app saved before login with the attribution flag set (PreferenceUtils.saveDeepLink(true, ..)).

import android.content.Context
import android.net.Uri
import com.peltatia.core.common.extensions.PreferenceUtils

object AppsFlyerConversionListener {

    /**
     * [key] is the AppsFlyer dev key; without the SDK it is not used. A saved attribution deep link
     * is removed and handed to [listener]; links saved without the flag are left for the caller.
     */
    fun initConversionListener(ctx: Context?, key: String?, listener: CustomConversionListener) {
        val preferences = ctx?.let { PreferenceUtils(it) } ?: return
        val (isFromAttribution, deepLink) = preferences.getDeepLink()
        if (isFromAttribution && deepLink != null) {
            preferences.removeDeepLink()
            listener.onDeepLinkFound(Uri.parse(deepLink))
        }
    }
}
