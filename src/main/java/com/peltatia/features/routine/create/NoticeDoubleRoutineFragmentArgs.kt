/*
 * Holds the notice screen's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. It uses the keys "selectedDay" and "isRecurrent", which match the keys the
 * directions class writes. Both readers fall back to -1 and true when a key is absent.
 */
package com.peltatia.features.routine.create

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NoticeDoubleRoutineFragmentArgs(
  val selectedDay: Int = -1,
  val isRecurrent: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("selectedDay", this.selectedDay)
    result.putBoolean("isRecurrent", this.isRecurrent)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["selectedDay"] = this.selectedDay
    result["isRecurrent"] = this.isRecurrent
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NoticeDoubleRoutineFragmentArgs {
      // The class loader is set before any value is read; both values here are primitives.
      bundle.setClassLoader(NoticeDoubleRoutineFragmentArgs::class.java.classLoader)
      val __selectedDay : Int
      // A missing key falls back to the constructor default, -1; isRecurrent below works the same
      // way with true.
      if (bundle.containsKey("selectedDay")) {
        __selectedDay = bundle.getInt("selectedDay")
      } else {
        __selectedDay = -1
      }
      val __isRecurrent : Boolean
      if (bundle.containsKey("isRecurrent")) {
        __isRecurrent = bundle.getBoolean("isRecurrent")
      } else {
        __isRecurrent = true
      }
      return NoticeDoubleRoutineFragmentArgs(__selectedDay, __isRecurrent)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NoticeDoubleRoutineFragmentArgs {
      val __selectedDay : Int?
      if (savedStateHandle.contains("selectedDay")) {
        __selectedDay = savedStateHandle["selectedDay"]
        // Unlike fromBundle, a key that is present but holds null is rejected rather than
        // defaulted, because both properties are non-null.
        if (__selectedDay == null) {
          throw IllegalArgumentException("Argument \"selectedDay\" of type integer does not support null values")
        }
      } else {
        __selectedDay = -1
      }
      val __isRecurrent : Boolean?
      if (savedStateHandle.contains("isRecurrent")) {
        __isRecurrent = savedStateHandle["isRecurrent"]
        if (__isRecurrent == null) {
          throw IllegalArgumentException("Argument \"isRecurrent\" of type boolean does not support null values")
        }
      } else {
        __isRecurrent = true
      }
      return NoticeDoubleRoutineFragmentArgs(__selectedDay, __isRecurrent)
    }
  }
}
