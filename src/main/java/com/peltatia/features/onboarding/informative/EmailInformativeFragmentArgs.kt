/*
 * Carries one required boolean, showSuccess, between navigation destinations, converting it to and
 * from a Bundle and a SavedStateHandle under the key "showSuccess". Neither reader falls back to a
 * default: both throw IllegalArgumentException when the key is absent.
 */
package com.peltatia.features.onboarding.informative

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class EmailInformativeFragmentArgs(
  val showSuccess: Boolean,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showSuccess", this.showSuccess)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showSuccess", this.showSuccess)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EmailInformativeFragmentArgs {
      // The class loader is set before any value is read, so unparcelling the bundle resolves
      // classes through this class's loader.
      bundle.setClassLoader(EmailInformativeFragmentArgs::class.java.classLoader)
      val __showSuccess : Boolean
      if (bundle.containsKey("showSuccess")) {
        __showSuccess = bundle.getBoolean("showSuccess")
      } else {
        throw IllegalArgumentException("Required argument \"showSuccess\" is missing and does not have an android:defaultValue")
      }
      return EmailInformativeFragmentArgs(__showSuccess)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailInformativeFragmentArgs {
      val __showSuccess : Boolean?
      if (savedStateHandle.contains("showSuccess")) {
        __showSuccess = savedStateHandle["showSuccess"]
        if (__showSuccess == null) {
          throw IllegalArgumentException("Argument \"showSuccess\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"showSuccess\" is missing and does not have an android:defaultValue")
      }
      return EmailInformativeFragmentArgs(__showSuccess)
    }
  }
}
