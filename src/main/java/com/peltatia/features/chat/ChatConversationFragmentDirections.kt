/*
 * Navigation actions leaving the chat conversation screen. A public factory hides the private
 * action class and returns it as NavDirections, carrying the profile id under the "userId" key.
 */
package com.peltatia.features.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltatia.core.R

class ChatConversationFragmentDirections private constructor() {
  private data class ActionChatConversationFragmentToPublicProfile(
    val userId: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatConversationFragment_to_publicProfile

    /**
     * A new Bundle is built on every access from the immutable userId.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("userId", this.userId)
        return result
      }
  }

  companion object {
    fun actionChatConversationFragmentToPublicProfile(userId: Int = 0): NavDirections =
        ActionChatConversationFragmentToPublicProfile(userId)
  }
}
