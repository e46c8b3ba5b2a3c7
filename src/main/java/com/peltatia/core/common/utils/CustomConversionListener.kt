package com.peltatia.core.common.utils

import android.net.Uri

/**
 * Receives the deep link found by [AppsFlyerConversionListener].
 */
interface CustomConversionListener {
    fun onDeepLinkFound(uri: Uri?)
}
