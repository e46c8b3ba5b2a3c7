/*
 * Holds one navigation argument, an Int named step that defaults to 4. It can be written to and
 * read back from a Bundle or a SavedStateHandle, and both use the key "step". Both readers fall
 * back to 4 when the key is absent.
 */
package com.peltatia.core.features.onboarding.waitingList.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WaitingListFragmentArgs(
  val step: Int = 4
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("step", this.step)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("step", this.step)
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): WaitingListFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any values are read.
      bundle.classLoader = WaitingListFragmentArgs::class.java.classLoader
      val __step : Int
      // A bundle without the key yields step 4, which matches the constructor default; a bundle
      // holding step 2 yields 2.
      if (bundle.containsKey("step")) {
        __step = bundle.getInt("step")
      } else {
        __step = 4
      }
      return WaitingListFragmentArgs(__step)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WaitingListFragmentArgs {
      val __step : Int?
      if (savedStateHandle.contains("step")) {
        __step = savedStateHandle["step"]
        if (__step == null) {
          throw IllegalArgumentException("Argument \"step\" of type integer does not support null values")
        }
      } else {
        __step = 4
      }
      return WaitingListFragmentArgs(__step)
    }
  }
}
