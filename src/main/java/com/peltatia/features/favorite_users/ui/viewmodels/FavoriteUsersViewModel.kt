/*
 * Loads the current user's favorite users and removes one, publishing each outcome as a
 * FavoriteUsersUIModel through a LiveData. Both operations run on the IO dispatcher, read the user
 * id from the data store's successful state, call the users API and pass results to emitUIModel.
 * Every emission replaces the whole model, so any field not passed falls back to emitUIModel's
 * defaults.
 */
package com.peltatia.features.favorite_users.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.network.data.UserDataResponse
import com.peltatia.features.favorite_users.entities.FavoriteUsersUIModel
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FavoriteUsersViewModel(
	private val userDataStore: UserDataStore,
	private val usersApi: UsersApi,
) : ViewModel() {

	private val _favoritesLiveData = MutableLiveData<FavoriteUsersUIModel>()
	val favoritesLiveData = _favoritesLiveData

	/**
	 * Unlike removeFavorite, no loading state is emitted before the request.
	 */
	fun getFavoriteUsers(): Job = viewModelScope.launch(Dispatchers.IO) {
		try {
			// The cast throws if the store holds no successful user data yet;
			// the catch below turns that into an error emission.
			val userId = (userDataStore.state
				.userData as Result.Success<UserDataHolder>).value.id
			val favoriteUsers = usersApi.getFriends(userId)
			// A 404 means the user has no favorites yet
			if (!favoriteUsers.isSuccessful && favoriteUsers.code() != NOT_FOUND_CODE) {
				// The raw error body text becomes the message, or an empty string when there is no
				// body.
				val error = favoriteUsers.errorBody()?.string() ?: emptyString()
				emitUIModel(showError = error)
			} else {
				// On a 404 the response is unsuccessful, so body() is null and observers receive
				// an empty list.
				val body = favoriteUsers.body() ?: emptyList()
				emitUIModel(
					showLoading = false,
					favoritesList = body,
					userAddedRemoved = null,
					showError = null
				)
			}
		} catch (e: Exception) {
			e.printStackTrace()
			val error = e.localizedMessage ?: emptyString()
			emitUIModel(showError = error)
		}
	}

	fun removeFavorite(friendId: Int): Job = viewModelScope.launch(Dispatchers.IO) {
		try {
			// Emitted before the id cast, so a missing session still shows loading and then the
			// error.
			emitUIModel(showLoading = true)
			val userId = (userDataStore.state
				.userData as Result.Success<UserDataHolder>).value.id
			val removeFavorite = usersApi.deleteFriend(userId, friendId)
			if (!removeFavorite.isSuccessful && removeFavorite.code() != NOT_FOUND_CODE) {
				val error = removeFavorite.errorBody()?.string() ?: emptyString()
				emitUIModel(showError = error)
			} else {
				// False marks a removal; no list is sent, so favoritesList is null in this model.
				emitUIModel(
					showLoading = false,
					userAddedRemoved = false,
					favoritesList = null,
					showError = null
				)
			}
		} catch (e: Exception) {
			e.printStackTrace()
			val error = e.localizedMessage ?: emptyString()
			emitUIModel(showError = error)
		}
	}

	private suspend fun emitUIModel(
		showLoading: Boolean? = false,
		favoritesList: List<UserDataResponse>? = null,
		userAddedRemoved: Boolean? = null,
		showError: String? = null,
	) {
		// LiveData.setValue must run on the main thread, hence the switch from IO.
		withContext(Dispatchers.Main) {
			_favoritesLiveData.value = FavoriteUsersUIModel(
				showLoading,
				favoritesList,
				userAddedRemoved,
				showError
			)
		}
	}

	companion object {
		private const val NOT_FOUND_CODE = 404
	}

}
