package com.peltatia.core.common.utils

// The links the app saved itself before login are not attribution: HomeViewModel.checkSavedDeeplink
// follows those (and only those not flagged as sign-up links, whose data the onboarding took).

import android.content.Context
import android.net.Uri
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerConversionListener as SdkConversionListener

object AppsFlyerConversionListener {

    /**
     * Initialises and starts the AppsFlyer SDK with the dev [key] and hands [listener] the deep link
     * it attributes: the deferred one of a first launch's conversion data, or that of an app open.
     * [ctx] starts it: started after the login, from the activity that shows home, the SDK sees that
     * activity's link.
     */
    fun initConversionListener(ctx: Context?, key: String?, listener: CustomConversionListener) {
        val app = ctx?.applicationContext ?: return
        AppsFlyerLib.getInstance().init(key ?: return, object : SdkConversionListener {
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                // The conversion data is cached and comes again on every open: only the first
                // launch follows its link.
                if (data?.get("is_first_launch")?.toString() == "true") found(data, listener)
            }

            override fun onConversionDataFail(error: String?) = Unit

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) = found(data, listener)

            override fun onAttributionFailure(error: String?) = Unit
        }, app)
        AppsFlyerLib.getInstance().start(ctx)
    }

    /** The app's own link travels in the SDK's documented "af_dp" parameter. */
    private fun found(data: Map<String, Any?>?, listener: CustomConversionListener) {
        data?.get("af_dp")?.toString()?.takeIf(String::isNotBlank)?.let { listener.onDeepLinkFound(Uri.parse(it)) }
    }
}
