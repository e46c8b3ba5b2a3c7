/*
 * Typed navigation arguments holding a required phone number, converted to and from a Bundle or a
 * SavedStateHandle under the key "phoneNumber". Both factory methods throw
 * IllegalArgumentException when the key is absent or its value is null. A built instance therefore
 * always has a non-null number. The to and from methods use the same key, so a value written by
 * one side is read back by the other.
 */
package com.peltatia.features.onboarding.steps

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OnboardingInfoArgs(
    val phoneNumber: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("phoneNumber", this.phoneNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingInfoArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = OnboardingInfoArgs::class.java.classLoader
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                // getString also returns null when the stored value is not a String, so that case
                // throws too.
                __phoneNumber = bundle.getString("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            return OnboardingInfoArgs(__phoneNumber)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnboardingInfoArgs {
            val __phoneNumber : String?
            if (savedStateHandle.contains("phoneNumber")) {
                // A key present with a null value is told apart from a missing key, and each case
                // gets its own message.
                __phoneNumber = savedStateHandle.get<String?>("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            return OnboardingInfoArgs(__phoneNumber)
        }
    }
}
