/*
 * Carries one boolean navigation argument for the home fragment, packing it into a Bundle or
 * SavedStateHandle under the key "needRefreshUserInfo" and rebuilding it from either one, with
 * false used when the key is absent.
 */
package com.peltatia.core.features.home_refactored.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HomeFragmentArgs(
  val needRefreshUserInfo: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("needRefreshUserInfo", this.needRefreshUserInfo)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["needRefreshUserInfo"] = this.needRefreshUserInfo
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      // Sets this class's class loader on the bundle before any value is read from it.
      bundle.classLoader = HomeFragmentArgs::class.java.classLoader
      val __needRefreshUserInfo : Boolean
      // A missing key gives false, the same as the constructor default, so an empty Bundle yields
      // HomeFragmentArgs(false).
      if (bundle.containsKey("needRefreshUserInfo")) {
        __needRefreshUserInfo = bundle.getBoolean("needRefreshUserInfo")
      } else {
        __needRefreshUserInfo = false
      }
      return HomeFragmentArgs(__needRefreshUserInfo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeFragmentArgs {
      val __needRefreshUserInfo : Boolean?
      if (savedStateHandle.contains("needRefreshUserInfo")) {
        __needRefreshUserInfo = savedStateHandle["needRefreshUserInfo"]
        // The handle can contain the key with a null value, and that case throws instead of
        // falling back to false.
        if (__needRefreshUserInfo == null) {
          throw IllegalArgumentException("Argument \"needRefreshUserInfo\" of type boolean does not support null values")
        }
      } else {
        __needRefreshUserInfo = false
      }
      return HomeFragmentArgs(__needRefreshUserInfo)
    }
  }
}
