package com.peltatia.core.common.utils

// Attribution is not available here: the AppsFlyer SDK is not part of this build, so no conversion
// data or deferred deep link comes from it. The links the app saved itself before login are not
// attribution: HomeViewModel.checkSavedDeeplink follows those (and only those not flagged as
// sign-up links, whose data the onboarding took).

import android.content.Context

object AppsFlyerConversionListener {

    /**
     * Registers [listener] for the deferred deep link that AppsFlyer attributes to this install,
     * with the dev [key]. Without the SDK nothing is attributed, so [listener] is never called.
     */
    fun initConversionListener(ctx: Context?, key: String?, listener: CustomConversionListener) = Unit
}
