/*
 * Builds the NavDirections for the two navigation actions that leave the public profile screen,
 * one to a chat conversation and one to ratings. Callers reach them only through the companion
 * factories, because the constructor and both action classes are private. Each action pairs a
 * fixed resource id with a Bundle that its arguments getter builds anew on every read.
 */
package com.peltatia.features.profile.publicprofile

import android.os.Bundle

import androidx.navigation.NavDirections

import com.peltatia.core.R

class PublicProfileFragmentDirections private constructor() {
  private data class ActionPublicProfileFragmentToChatConversationFragment(
    public val avatar: String?,
    public val name: String?,
    public val uid: String?,
    public val type: String?,
    public val status: String?,
    public val hoopUserId: Int = 0,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_publicProfileFragment_to_chatConversationFragment

    /**
     * The nullable strings are stored as given, so the destination may read null for any of the
     * five; hoopUserId defaults to 0.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("avatar", this.avatar)
        result.putString("name", this.name)
        result.putString("uid", this.uid)
        result.putString("type", this.type)
        result.putString("status", this.status)
        result.putInt("hoopUserId", this.hoopUserId)
        return result
      }
  }

  private data class ActionPublicProfileFragmentToRatingsFragment(
    public val userId: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_publicProfileFragment_to_ratingsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is user_id, not userId as in PublicProfileFragmentArgs, so the ratings
        // destination must read user_id; -1 is sent when no id is given.
        result.putInt("user_id", this.userId)
        return result
      }
  }

  public companion object {
    public fun actionPublicProfileFragmentToChatConversationFragment(
      avatar: String?,
      name: String?,
      uid: String?,
      type: String?,
      status: String?,
      hoopUserId: Int = 0,
    ): NavDirections =
        ActionPublicProfileFragmentToChatConversationFragment(avatar, name, uid, type, status,
            hoopUserId)

    public fun actionPublicProfileFragmentToRatingsFragment(userId: Int = -1): NavDirections =
        ActionPublicProfileFragmentToRatingsFragment(userId)
  }
}
