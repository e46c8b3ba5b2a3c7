/*
 * Holds the ratings screen's single navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "user_id". In both read paths, a missing key yields the default
 * of -1.
 */
package com.peltatia.features.ratings.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RatingsFragmentArgs(
  val userId: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("user_id", this.userId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("user_id", this.userId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RatingsFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(RatingsFragmentArgs::class.java.classLoader)
      val __userId : Int
      if (bundle.containsKey("user_id")) {
        __userId = bundle.getInt("user_id")
      } else {
        __userId = -1
      }
      return RatingsFragmentArgs(__userId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RatingsFragmentArgs {
      val __userId : Int?
      if (savedStateHandle.contains("user_id")) {
        __userId = savedStateHandle["user_id"]
        // A key that is present but holds null throws, instead of falling back to -1.
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"user_id\" of type integer does not support null values")
        }
      } else {
        __userId = -1
      }
      return RatingsFragmentArgs(__userId)
    }
  }
}
