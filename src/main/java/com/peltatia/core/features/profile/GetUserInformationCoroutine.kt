/*
 * Converts a kotlin.Result holding user data into the app's own Result type and posts it to data.
 */
package com.peltatia.core.features.profile

import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.fluxy.Result

suspend fun PrivateProfileViewModel.getUserInformationCoroutine(userInformation: kotlin.Result<UserDataHolder>) {
    userInformation.onSuccess {
        data.postValue(Result.Success(it))
    }
    userInformation.onFailure {
        data.postValue(Result.Failure<UserDataHolder>(it))
    }
}
