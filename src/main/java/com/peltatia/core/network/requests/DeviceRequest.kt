/*
 * Defines the Gson body that sends a device id, with the OS field defaulting to "ANDROID".
 */
package com.peltatia.core.network.requests

import com.google.gson.annotations.SerializedName

data class DeviceRequest(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("deviceOs")
    val deviceOs: String = ANDROID_DEVICE_OS
) {
    companion object {
        private const val ANDROID_DEVICE_OS = "ANDROID"
    }
}
