/*
 * Adds a fixed set of headers to each outgoing OkHttp request, then passes it on with retry. The
 * headers are a client version made from a fixed prefix and the app label, a User-Agent of
 * "Android;<release>" followed by any agent already present, a JSON Accept header, the default
 * locale's language tag, and a device fingerprint. The fingerprint is built only once for each
 * interceptor instance and then reused. To build it, device facts go into a JSON object through
 * Gson, which is zlib-deflated and Base64-encoded.
 */
package com.peltatia.core.common.network.interceptors

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.network.interceptors.proceedWithRetry
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.Locale
import java.util.zip.DeflaterOutputStream
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(
    private val context: Context,
) : Interceptor {
    @SuppressLint("DefaultLocale")
    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = chain.request().headers["User-Agent"]
        val language = getLanguage()
        val xClientVersion = "3.13.3.${getApplicationName(context)}"
        val androidVersion = Build.VERSION.RELEASE
        // Example: an existing agent "okhttp/4" on release "14" gives "Android;14;okhttp/4", and a
        // missing or blank agent gives "Android;14".
        val userAgentOpt = if (userAgent.isNullOrBlank()) {
            emptyString()
        } else {
            ";$userAgent"
        }
        val userAgentOutput = "Android;${androidVersion}${userAgentOpt}"

        // header() replaces any existing value under the same name, so the request carries one
        // User-Agent, the rebuilt one.
        val request =
            chain.request().newBuilder()
                .header("Client-Version", xClientVersion)
                .header("User-Agent", userAgentOutput)
                .header("Accept", "application/json")
                .header("accept-language", language)
                .header("X-Device-Fingerprint", compressedDeviceFingerprint)
                .build()

        Log.d(javaClass.simpleName, request.toString())
        return chain.proceedWithRetry(request)
    }

    private fun getLanguage(): String {
        return Locale.getDefault().toLanguageTag()
    }

    /**
     * labelRes is 0 when the label is a literal string rather than a resource, and
     * nonLocalizedLabel then holds it; Kotlin's nullable toString turns a null label into the text
     * "null".
     */
    private fun getApplicationName(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        return if (stringId == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            context.getString(stringId)
        }
    }

    /**
     * lazy computes the fingerprint on the first intercept and caches it for the instance's
     * lifetime, and its default synchronized mode runs the builder once even under concurrent
     * requests.
     */
    private val compressedDeviceFingerprint: String by lazy {
        getAndCompressDeviceFingerprint()
    }

    @SuppressLint("HardwareIds")
    // Builds the device fingerprint as JSON, compresses it and encodes it in Base64
    private fun getAndCompressDeviceFingerprint(): String {
        // Settings.Global.DEVICE_NAME exists only from API 25, so older devices use manufacturer
        // and model.
        val deviceName = if (Build.VERSION.SDK_INT >= 25) {
            Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        } else {
            "${Build.MANUFACTURER} ${Build.MODEL}"
        }

        val systemVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Build.VERSION.RELEASE_OR_CODENAME
        } else {
            Build.VERSION.RELEASE
        }
        // A null or blank BASE_OS falls back to "Android".
        val systemName = if (Build.VERSION.BASE_OS.isNullOrBlank()) {
            ANDROID_OS
        } else {
            Build.VERSION.BASE_OS
        }

        val deviceModel = "${Build.BRAND} ${Build.MODEL}"
        val deviceId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // DEVICE_NAME and ANDROID_ID can both return null, so they fall back to the manufacturer
        // and model and to an empty id.
        val deviceFingerprint = XDeviceFingerprint(
            systemName = systemName,
            systemVersion = systemVersion!!,
            deviceId = deviceId ?: emptyString(),
            deviceName = deviceName ?: "${Build.MANUFACTURER} ${Build.MODEL}",
            deviceModel = deviceModel,
            appVersion = "3.13.3 (1650476058)"
        )

        // Gson writes the fields under their SerializedName keys.
        val fingerprintJson = Gson().toJson(deviceFingerprint)
        // using zlib
        val compressedData = zlibCompress(fingerprintJson)

        return Base64.getEncoder().encodeToString(compressedData)
    }

    /**
     * DeflaterOutputStream writes zlib format, with a header and a checksum. Closing it through
     * use() finishes the deflate stream, so the buffer is complete before toByteArray; the string
     * is encoded as UTF-8.
     */
    private fun zlibCompress(input: String): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        DeflaterOutputStream(byteArrayOutputStream).use { compressor ->
            compressor.write(input.toByteArray())
        }
        return byteArrayOutputStream.toByteArray()
    }

    private data class XDeviceFingerprint(
        @SerializedName("systemName")
        val systemName: String,
        @SerializedName("systemVersion")
        val systemVersion: String,
        @SerializedName("deviceId")
        val deviceId: String,
        @SerializedName("deviceName")
        val deviceName: String,
        @SerializedName("deviceModel")
        val deviceModel: String,
        @SerializedName("appVersion")
        val appVersion: String
    )

    companion object {
        private const val ANDROID_OS = "Android"
    }
}
