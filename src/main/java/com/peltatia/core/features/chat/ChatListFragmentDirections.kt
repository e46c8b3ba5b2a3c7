/*
 * Builds the navigation action from the chat list to a conversation. The companion factory wraps
 * its arguments in a private NavDirections. The actionId selects the graph action, and the
 * arguments getter packs the values into a new Bundle on every read.
 */
package com.peltatia.core.features.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltatia.core.R

class ChatListFragmentDirections private constructor() {
  /**
   * Carries the chat partner under the keys ChatConversationFragmentArgs reads; null strings are
   * stored as null entries.
   */
  private data class ActionChatListFragmentToChatConversationFragment(
    val avatar: String?,
    val name: String?,
    val uid: String?,
    val type: String?,
    val status: String?,
    val hoopUserId: Int = 0
  ) : NavDirections {
    /**
     * NavController uses this id to look the action up in the navigation graph.
     */
    override val actionId: Int = R.id.action_chatListFragment_to_chatConversationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("avatar", this.avatar)
        result.putString("name", this.name)
        result.putString("uid", this.uid)
        result.putString("type", this.type)
        result.putString("status", this.status)
        // Always written, so the receiving side finds an int here. Callers that omit hoopUserId
        // send 0.
        result.putInt("hoopUserId", this.hoopUserId)
        return result
      }
  }

  companion object {
    fun actionChatListFragmentToChatConversationFragment(
      avatar: String?,
      name: String?,
      uid: String?,
      type: String?,
      status: String?,
      hoopUserId: Int = 0
    ): NavDirections =
        ActionChatListFragmentToChatConversationFragment(avatar, name, uid, type, status, hoopUserId)
  }
}
