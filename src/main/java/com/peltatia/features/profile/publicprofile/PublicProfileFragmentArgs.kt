/*
 * Holds the public profile screen's single userId navigation argument and converts it to and from
 * a Bundle or a SavedStateHandle, both under the key "userId"; an absent key yields 0 on every
 * read path.
 */
package com.peltatia.features.profile.publicprofile

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PublicProfileFragmentArgs(
    val userId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("userId", this.userId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["userId"] = this.userId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PublicProfileFragmentArgs {
            bundle.setClassLoader(PublicProfileFragmentArgs::class.java.classLoader)
            val __userId : Int
            // An absent key is set to 0 here explicitly, matching the constructor default.
            if (bundle.containsKey("userId")) {
                __userId = bundle.getInt("userId")
            } else {
                __userId = 0
            }
            return PublicProfileFragmentArgs(__userId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PublicProfileFragmentArgs {
            val __userId : Int?
            if (savedStateHandle.contains("userId")) {
                __userId = savedStateHandle["userId"]
                // A key that is present but holds null is rejected, while an absent key falls back
                // to 0.
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" of type integer does not support null values")
                }
            } else {
                __userId = 0
            }
            return PublicProfileFragmentArgs(__userId)
        }
    }
}
