/*
 * Converts each supported permission to its Android manifest permission string and back, so enum
 * values can be passed to platform APIs and platform strings turned back into enum values.
 */
package com.peltatia.core.domain.permissions

enum class AppPermissions {
    LOCATION,
    OTHER,
    CAMERA,
    READ_STORAGE;

    override fun toString(): String {
        return when (this) {
            LOCATION -> "android.permission.ACCESS_FINE_LOCATION"
            CAMERA -> "android.permission.CAMERA"
            READ_STORAGE -> "android.permission.READ_EXTERNAL_STORAGE"
            OTHER -> ""
        }
    }

    companion object {
        /**
         * Compares the input with each entry's toString, so any string that matches none of those
         * three yields OTHER.
         */
        fun getValueOf(value: String): AppPermissions {
            return when {
                value == LOCATION.toString() -> LOCATION
                value == CAMERA.toString() -> CAMERA
                value == READ_STORAGE.toString() -> READ_STORAGE
                else -> OTHER
            }
        }
    }
}
