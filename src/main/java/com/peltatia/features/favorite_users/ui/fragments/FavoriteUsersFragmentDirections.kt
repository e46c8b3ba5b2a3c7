/*
 * Builds the navigation action from the favorite users list to a public profile and puts the
 * chosen user id into the arguments bundle.
 */
package com.peltatia.features.favorite_users.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltatia.core.R

class FavoriteUsersFragmentDirections private constructor() {
  private data class ActionFavoriteUsersFragmentToPublicProfile(
    val userId: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_favoriteUsersFragment_to_publicProfile

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("userId", this.userId)
        return result
      }
  }

  companion object {
    /**
     * When no id is passed, the bundle carries userId 0.
     */
    fun actionFavoriteUsersFragmentToPublicProfile(userId: Int = 0): NavDirections =
        ActionFavoriteUsersFragmentToPublicProfile(userId)
  }
}
