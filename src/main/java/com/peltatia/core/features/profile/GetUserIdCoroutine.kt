/*
 * Publishes the user id to the ratings LiveData, then resets it to null.
 */
package com.peltatia.core.features.profile

suspend fun PrivateProfileViewModel.getUserIdCoroutine(userId: Int?) {
    _goToRatingsLiveData.value = userId
    _goToRatingsLiveData.value = null
}
