/*
 * Holds one state of the favorite users screen; every field is nullable, so any of them may be
 * absent.
 */
package com.peltatia.features.favorite_users.entities

import com.peltatia.core.network.data.UserDataResponse

data class FavoriteUsersUIModel(val showLoading: Boolean?, val favoritesList: List<UserDataResponse>?,
                                val userAddedRemoved: Boolean?, val showError: String?)
