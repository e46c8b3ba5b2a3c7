/*
 * Holds the friend-referral screen's "step" navigation argument, which defaults to 4. It converts
 * that value to and from a Bundle or a SavedStateHandle under the same "step" key. Both readers
 * fall back to 4 when the key is absent.
 */
package com.peltatia.core.features.onboarding.steps.friendReferral

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InvitationsFragmentArgs(
  val step: Int = 4
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("step", this.step)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("step", this.step)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InvitationsFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(InvitationsFragmentArgs::class.java.classLoader)
      val __step : Int
      if (bundle.containsKey("step")) {
        // The key is known to be present here, so the stored int is read rather than getInt's
        // default of 0.
        __step = bundle.getInt("step")
      } else {
        __step = 4
      }
      return InvitationsFragmentArgs(__step)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        InvitationsFragmentArgs {
      val __step : Int?
      if (savedStateHandle.contains("step")) {
        __step = savedStateHandle["step"]
        // A key that is present but holds null is rejected rather than replaced by the default.
        if (__step == null) {
          throw IllegalArgumentException("Argument \"step\" of type integer does not support null values")
        }
      } else {
        __step = 4
      }
      return InvitationsFragmentArgs(__step)
    }
  }
}
