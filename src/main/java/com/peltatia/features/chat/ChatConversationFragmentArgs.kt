/*
 * Typed navigation arguments for the chat conversation screen, converting between the data class
 * and either a Bundle or a SavedStateHandle. Both writers store all six keys under the property
 * names. Both readers require the five string keys to be present and throw
 * IllegalArgumentException if any is absent, even though their values may be null. hoopUserId is
 * the only optional key and falls back to 0 when missing.
 */
package com.peltatia.features.chat

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatConversationFragmentArgs(
  val avatar: String?,
  val name: String?,
  val uid: String?,
  val type: String?,
  val status: String?,
  val hoopUserId: Int = 0
) : NavArgs {
  /**
   * Keys must match the ones fromBundle reads. hoopUserId is always written, so a round trip
   * through toBundle never hits the 0 fallback.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("avatar", this.avatar)
    result.putString("name", this.name)
    result.putString("uid", this.uid)
    result.putString("type", this.type)
    result.putString("status", this.status)
    result.putInt("hoopUserId", this.hoopUserId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("avatar", this.avatar)
    result.set("name", this.name)
    result.set("uid", this.uid)
    result.set("type", this.type)
    result.set("status", this.status)
      result.set("hoopUserId", this.hoopUserId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatConversationFragmentArgs {
      // The bundle is given this class's loader before any values are read from it.
      bundle.classLoader = ChatConversationFragmentArgs::class.java.classLoader
      val __avatar : String?
      if (bundle.containsKey("avatar")) {
        __avatar = bundle.getString("avatar")
      } else {
        throw IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue")
      }
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __uid : String?
      if (bundle.containsKey("uid")) {
        __uid = bundle.getString("uid")
      } else {
        throw IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue")
      }
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __status : String?
      if (bundle.containsKey("status")) {
        __status = bundle.getString("status")
      } else {
        throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
      }
      // Optional key. A bundle holding only the five string keys produces hoopUserId 0.
      val __hoopUserId : Int
        if (bundle.containsKey("hoopUserId")) {
            __hoopUserId = bundle.getInt("hoopUserId")
        } else {
            __hoopUserId = 0
        }
      return ChatConversationFragmentArgs(__avatar, __name, __uid, __type, __status,  __hoopUserId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatConversationFragmentArgs {
      val __avatar : String?
      if (savedStateHandle.contains("avatar")) {
        __avatar = savedStateHandle.get<String?>("avatar")
      } else {
        throw IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue")
      }
      val __name : String?
      if (savedStateHandle.contains("name")) {
        __name = savedStateHandle.get<String?>("name")
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __uid : String?
      if (savedStateHandle.contains("uid")) {
        __uid = savedStateHandle.get<String?>("uid")
      } else {
        throw IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue")
      }
      val __type : String?
      if (savedStateHandle.contains("type")) {
        __type = savedStateHandle.get<String?>("type")
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __status : String?
      if (savedStateHandle.contains("status")) {
        __status = savedStateHandle.get<String?>("status")
      } else {
        throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
      }
      // Declared nullable so a stored null can be detected. A present key with a null value
      // throws, while an absent key falls back to 0.
      val __hoopUserId : Int?
        if (savedStateHandle.contains("hoopUserId")) {
            __hoopUserId = savedStateHandle.get<Int>("hoopUserId")
            if (__hoopUserId == null) {
                throw IllegalArgumentException("Argument \"hoopUserId\" of type integer does not support null values")
            }
        } else {
            __hoopUserId = 0
        }

      // __hoopUserId is smart-cast to Int here because the null branch above has already thrown.
      return ChatConversationFragmentArgs(__avatar, __name, __uid, __type, __status, __hoopUserId)
    }
  }
}
